// Stand-in for the cross-promotion SDK's interstitial: loads on the main looper once the SDK is
// initialised and shows a plain full-screen overlay over the activity's content.
package com.fenvabex.libpromo;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class PromoteInterstitialAd {
    private static final String TAG = "PromoteSDK";
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private IPromoteAdListener mListener;
    private boolean clickClose;
    private boolean loaded;
    private View overlay;

    public PromoteInterstitialAd(Activity activity) {
        mActivity = activity;
    }

    public void setClickClose(boolean clickClose) {
        this.clickClose = clickClose;
    }

    public void setPromoteAdListener(IPromoteAdListener listener) {
        mListener = listener;
    }

    public void loadAd() {
        mHandler.post(() -> {
            loaded = PromoteSDK.isInit();
            Log.d(TAG, "interstitial loaded=" + loaded);
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        FrameLayout frame = new FrameLayout(mActivity);
        frame.setBackgroundColor(0xCC000000);
        TextView text = new TextView(mActivity);
        text.setText("推广");
        text.setTextColor(Color.WHITE);
        frame.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView close = new TextView(mActivity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(v -> close());
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        frame.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onClick();
            }
            if (clickClose) {
                close();
            }
        });
        overlay = frame;
        ViewGroup content = mActivity.findViewById(android.R.id.content);
        content.addView(frame, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (mListener != null) {
            mListener.onShown();
        }
    }

    private void close() {
        if (overlay == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (mListener != null) {
            mListener.onClose();
        }
    }
}
