/*
 * Launch screen that shows an HMS splash ad before starting the game activity. If splash ads are
 * disabled it moves on at once. Otherwise the splash ad wrapper takes over. The hasPause flag
 * makes next act at most once while the activity is in the foreground. onRestart clears that flag
 * and moves on, and so does entering multi-window mode.
 */
package com.fenvabex.huaweigamead;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.HiAd;
import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.huaweigamead.ads.HWGameGenSplashAd;
import com.fenvabex.huaweigamead.ads.HWGameIds;
import com.fenvabex.utils.ActivityUtils;
import com.fenvabex.utils.GameUtils;
import com.fenvabex.utils.LogUtils;

public class HWGameSplashActivity extends Activity {

    private HWGameGenSplashAd hwSplashAd;
    private boolean hasPause;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));

        ActivityUtils.hideNavigationBar(this);

        if (!AdManager.get().isEnableSplashAd()) {
            LogUtils.W("Ads Is Close");
            next();
            return;
        }
        // 请求启用个性化广告.
        HiAd.getInstance(this).enableUserInfo(true);

        createSdkSplash();
    }

    private void next() {
        // hasPause is set before starting the game, so repeated calls do nothing. It is also set
        // in onStop, so a call made while the activity is stopped is ignored.
        if (!hasPause) {
            hasPause = true;
            GameUtils.startAppActivity(this);
            finish();
        }
    }

    @Override
    protected void onStop() {
        if (hwSplashAd != null) {
            // Clears the wrapper's pending timeout so it cannot fire while the activity is
            // stopped.
            hwSplashAd.onStop();
        }
        hasPause = true;
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to the screen resets the guard and leaves immediately rather than waiting for
        // the ad again.
        hasPause = false;

        next();
    }

    private void createSdkSplash() {

        hwSplashAd = new HWGameGenSplashAd(this, HWGameIds.GEN_SPLASH);
        hwSplashAd.onCreate();

    }

    private boolean isMultiWin() {
        // isInMultiWindowMode exists only from API 24 (N), hence the version check first.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (isMultiWin()) {
            next();
        }
    }

}
