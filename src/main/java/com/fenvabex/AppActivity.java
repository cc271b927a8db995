/*
 * Hosts the game screen and passes each Activity lifecycle event to the game modules held by
 * ModuleProvider, after doing its own work for that event. onCreate registers the Activity with
 * the provider and caches the module list that every later callback iterates, so onCreate must
 * finish before any of them runs. Analytics page calls happen only once the analytics SDK reports
 * it is initialized. The navigation bar is hidden again on start and on focus changes, and a
 * delayed task copies notch geometry into ChannelUtils statics.
 */
package com.fenvabex;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.os.Bundle;

import com.fenvabex.jni.ChannelUtils;
import com.fenvabex.modules.IModule;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.privacypolicy.PPManager;
import com.fenvabex.utils.GameUtils;
import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.NotchUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.List;

public class AppActivity extends GameActivity {
    private List<IModule> mModules;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ModuleProvider.get().activity = this;
        // Runs the notch query three seconds after creation, posted through the decor view. Until
        // then, ChannelUtils keeps whatever notch values it already held.
        getWindow().getDecorView().postDelayed(this::configNotchScreen, 3000L);
        mModules = ModuleProvider.get().getGameModules();
        for (IModule module : mModules) {
            module.onActivityCreate();
        }
    }

    // 配置刘海屏
    private void configNotchScreen() {
        LogUtils.D("notch screen params request start.");
        boolean isNotchScreen = NotchUtils.getInstance().isNotchScreen(getWindow());
        final Rect notchRect = NotchUtils.getInstance().getNotchProperties(getWindow());
        final String result = isNotchScreen + ">>" + notchRect;
        LogUtils.D(result);
        ChannelUtils.isNotchScreen = isNotchScreen;
        if (notchRect != null) {
            // Stored as left,top,right,bottom. For example, a Rect of 0,0,1080,80 gives
            // "0,0,1080,80". When no rect comes back, the previous string is left unchanged.
            ChannelUtils.notchProperties = notchRect.left + "," + notchRect.top + ","
                    + notchRect.right + "," + notchRect.bottom;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        GameUtils.hideWindowNavigationBar(getWindow());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Hides the navigation bar again each time focus changes, not only in onStart.
        GameUtils.hideWindowNavigationBar(getWindow());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (UMConfigure.isInit) {
            MobclickAgent.onResume(this);
        }
        for (IModule module : mModules) {
            module.onActivityResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (UMConfigure.isInit) {
            MobclickAgent.onPause(this);
        }
        for (IModule module : mModules) {
            module.onActivityPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (UMConfigure.isInit) {
            MobclickAgent.onKillProcess(this);
        }
        for (IModule module : mModules) {
            module.onActivityDestroy();
        }
        // Recycling the provider and releasing the privacy-policy manager come after the module
        // loop, so each module's onActivityDestroy runs before either step.
        ModuleProvider.get().recycle();
        PPManager.INSTANCE.release();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (IModule module : mModules) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (IModule module : mModules) {
            module.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
