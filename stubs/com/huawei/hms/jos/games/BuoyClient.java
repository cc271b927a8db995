// Stand-in for HMS game services: the float window; records whether it is shown and how often it was shown/hidden.
package com.huawei.hms.jos.games;

public class BuoyClient {
    private static boolean shown;
    private static int showCount;
    private static int hideCount;

    BuoyClient() {
    }

    public static boolean isShown() {
        return shown;
    }

    public static int getShowCount() {
        return showCount;
    }

    public static int getHideCount() {
        return hideCount;
    }

    public static void reset() {
        shown = false;
        showCount = 0;
        hideCount = 0;
    }

    public void showFloatWindow() {
        shown = true;
        showCount++;
    }

    public void hideFloatWindow() {
        shown = false;
        hideCount++;
    }
}
