/*
 * Helpers for placing ad views over the game: an activity's content root, a full-screen frame
 * created once and found again by its tag, and a banner's top or bottom alignment in that frame.
 */
package com.fenvabex.utils;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenvabex.modules.ModuleProvider;

public class AdsUtils {

    private static final String SDK_VIEW_FRAME_TAG = "sdk_view_frame";

    public static ViewGroup getActivityRootViewGroup(Activity activity) {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * A full-screen frame over the game view of the game activity, created on first use; banners
     * are laid out in it.
     */
    public static ViewGroup getSDKViewFrame() {
        // Uses the activity stored in ModuleProvider, so it works only while the game activity is
        // set; recycle() leaves that activity null.
        ViewGroup root = getActivityRootViewGroup(ModuleProvider.get().getActivity());
        View frame = root.findViewWithTag(SDK_VIEW_FRAME_TAG);
        if (frame == null) {
            frame = new RelativeLayout(root.getContext());
            frame.setTag(SDK_VIEW_FRAME_TAG);
            root.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        return (ViewGroup) frame;
    }

    /**
     * Centres the banner horizontally, at the top when the param names "top", else at the bottom.
     */
    public static void changeBannerTopOrBottomAlign(String param, View banner) {
        // Reuses existing RelativeLayout params so their other rules survive; params of any other
        // type are replaced by wrap-content params.
        RelativeLayout.LayoutParams lp = banner.getLayoutParams() instanceof RelativeLayout.LayoutParams
                ? (RelativeLayout.LayoutParams) banner.getLayoutParams()
                : new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Case-insensitive substring test: "Top" or "top_center" both mean top; null or anything
        // else means bottom.
        boolean top = param != null && param.toLowerCase().contains("top");
        lp.removeRule(RelativeLayout.CENTER_IN_PARENT);
        // Removing the opposite edge matters when a banner moves. Going from bottom to top without
        // dropping ALIGN_PARENT_BOTTOM would stretch it between both edges.
        lp.removeRule(top ? RelativeLayout.ALIGN_PARENT_BOTTOM : RelativeLayout.ALIGN_PARENT_TOP);
        lp.addRule(top ? RelativeLayout.ALIGN_PARENT_TOP : RelativeLayout.ALIGN_PARENT_BOTTOM);
        lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        banner.setLayoutParams(lp);
    }
}
