// Stand-in for the studio's analytics SDK: keeps its settings and logs; sends nothing.
package com.fenvabex.statistics;

import android.app.Application;
import android.util.Log;

/**
 * init only sets its flag and logs the static settings; reset() returns every mutable field to its
 * default.
 */
public class FenvabexTracking {
    private static final String TAG = "FenvabexTracking";
    private static boolean debug;
    private static int privacyStatus;
    private static int deviceIdSource;
    private static boolean init;

    public static void setDebugModule(boolean debugModule) {
        debug = debugModule;
    }

    public static void privacyPolicyStatus(int status) {
        privacyStatus = status;
    }

    public static void setDeviceIdSource(int source) {
        deviceIdSource = source;
    }

    public static void init(Application application) {
        init = true;
        Log.d(TAG, "init debug=" + debug + " privacy=" + privacyStatus + " idSource=" + deviceIdSource
                + " " + application.getPackageName());
    }

    public static boolean isInit() {
        return init;
    }

    public static void reset() {
        debug = false;
        privacyStatus = 0;
        deviceIdSource = 0;
        init = false;
    }
}
