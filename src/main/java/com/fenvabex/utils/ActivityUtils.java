/*
 * Small helpers for the window's navigation bar, the display rotation and the screen metrics.
 */
package com.fenvabex.utils;

import android.app.Activity;
import android.util.DisplayMetrics;

import com.fenvabex.modules.ModuleProvider;

public class ActivityUtils {

    public static void hideNavigationBar(Activity activity) {
        GameUtils.hideWindowNavigationBar(activity.getWindow());
    }

    /**
     * The display rotation, one of Surface.ROTATION_0 to ROTATION_270.
     */
    public static int getScreenOrientation(Activity activity) {
        return activity.getWindowManager().getDefaultDisplay().getRotation();
    }

    /**
     * Reads the application's resources, so it needs no activity but does need the application set
     * in ModuleProvider.
     */
    public static DisplayMetrics getScreenMetrics() {
        return ModuleProvider.get().getApplication().getResources().getDisplayMetrics();
    }
}
