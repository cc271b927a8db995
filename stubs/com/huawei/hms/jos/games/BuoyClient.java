// Stand-in for HMS game services: the float window; records whether it is shown.
package com.huawei.hms.jos.games;

public class BuoyClient {
    private static boolean shown;

    BuoyClient() {
    }

    public static boolean isShown() {
        return shown;
    }

    public static void reset() {
        shown = false;
    }

    public void showFloatWindow() {
        shown = true;
    }

    public void hideFloatWindow() {
        shown = false;
    }
}
