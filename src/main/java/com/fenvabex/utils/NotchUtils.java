package com.fenvabex.utils;

import android.graphics.Rect;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.Window;
import android.view.WindowInsets;

import java.util.List;

/**
 * Reads the display cutout (notch) of a window, from Android P on.
 */
public class NotchUtils {

    private static final NotchUtils INSTANCE = new NotchUtils();

    public static NotchUtils getInstance() {
        return INSTANCE;
    }

    public boolean isNotchScreen(Window window) {
        return getNotchProperties(window) != null;
    }

    /**
     * The first cutout rectangle, or null when the window has none.
     */
    public Rect getNotchProperties(Window window) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return null;
        }
        WindowInsets insets = window.getDecorView().getRootWindowInsets();
        DisplayCutout cutout = insets == null ? null : insets.getDisplayCutout();
        if (cutout == null) {
            return null;
        }
        List<Rect> rects = cutout.getBoundingRects();
        return rects.isEmpty() ? null : rects.get(0);
    }
}
