/*
 * Shows an HMS full-screen splash ad on top of the splash activity and leaves for the game
 * activity when the ad is dismissed, unavailable or timed out. onCreate builds a single-id slot
 * parameter. If the SDK reports no ad is available, it moves on immediately. Otherwise it adds a
 * full-screen PPSSplashView, loads it and arms a 10-second timeout. A failed load is only logged,
 * so the timeout or a dismissal is what moves on.
 */
package com.fenvabex.huaweigamead.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.listeners.AdListener;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.fenvabex.ads.IGameSplashAd;
import com.fenvabex.huaweigamead.R;
import com.fenvabex.utils.AdsUtils;
import com.fenvabex.utils.GameUtils;
import com.fenvabex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class HWGameGenSplashAd implements IGameSplashAd, AdListener {

    private static final int MSG_AD_TIMEOUT = 1001;
    /**
     * 10 s.
     */
    private static final int AD_TIMEOUT = 10 * 1000;

    private Activity mActivity;
    private String mPosId;
    private PPSSplashView splashAdView;


    public HWGameGenSplashAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
    }


    public void onCreate() {

        // A disallowed id returns without leaving the activity or arming the timeout.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) {
            return;
        }
        // Prepare Slot Param.
        AdSlotParam.Builder builder = new AdSlotParam.Builder();
        List<String> slotIdList = new ArrayList<>(1);
        slotIdList.add(mPosId);
        builder.setAdIds(slotIdList).setDeviceType(HWGameOthers.DEVICE_TYPE)
                .setOrientation(1).setTest(HWGameOthers.testOrFormal);


        // Sets the slogan's default display time to 2000 ms.
        HiAdSplash.getInstance(mActivity).setSloganDefTime(2000);
        // Check Is Available.
        if (!HiAdSplash.getInstance(mActivity).isAvailable(builder.build())) {
            next();
            return;
        }

        splashAdView = new PPSSplashView(mActivity);
        splashAdView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
        // Add ad view to layout.
        ViewGroup rootParentView = AdsUtils.getActivityRootViewGroup(mActivity);
        rootParentView.addView(splashAdView);

        // A second build of the same builder is passed to the view, matching the one checked for
        // availability.
        splashAdView.setAdSlotParam(builder.build());
        splashAdView.setSloganResId(R.drawable.default_slogan);
        splashAdView.setAdListener(this);

        // Load
        load();

        // WaitTimeOut.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
        timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT);
    }

    private void load() {
        if (splashAdView != null) {
            splashAdView.loadAd();
        }
    }

    private void next() {
        GameUtils.startAppActivity(mActivity);
        mActivity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        LogUtils.E("OnAdFailedToLoad:" + errorCode);
    }

    @Override
    public void onAdLoaded() {
        LogUtils.D("OnAdLoaded:");
    }

    @Override
    public void onAdDismissed() {
        LogUtils.D("OnAdDismissed:");
        next();
    }

    private Handler timeoutHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Without window focus it checks again a second later. Returning false also lets
            // Handler's own empty handleMessage run.
            if (mActivity.hasWindowFocus()) {
                LogUtils.E("Splash TimeOut Handler!!!");
                next();
            } else {
                timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, 1000);
            }
            return false;
        }
    });

    public void onStop() {
        // Called from the activity's onStop. A timeout that later re-arms itself can still fire
        // after this.
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT);
    }

    private void onDestroy() {
        if (splashAdView != null) {
            splashAdView.destroyView();
        }
    }

    @Override
    public void destroySplash() {
        onDestroy();
    }

    @Override
    public void showSplash() {

    }
}
