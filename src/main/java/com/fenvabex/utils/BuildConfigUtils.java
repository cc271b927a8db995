package com.fenvabex.utils;

import android.content.res.Configuration;

import com.fenvabex.game.BuildConfig;

public class BuildConfigUtils {

    /**
     * Configuration.ORIENTATION_LANDSCAPE or ORIENTATION_PORTRAIT, as the build sets the screen.
     */
    public static int getScreenOrientation() {
        return "landscape".equals(BuildConfig.APP_SCREEN_ORIENTATION)
                ? Configuration.ORIENTATION_LANDSCAPE : Configuration.ORIENTATION_PORTRAIT;
    }
}
