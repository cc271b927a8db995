// Stand-in for the studio's cross-promotion SDK entry point: keeps its settings and logs; no server.
package com.fenvabex.libpromo;

import android.content.Context;
import android.util.Log;

/**
 * All state is static until reset() returns each field to its default.
 */
public class PromoteSDK {
    private static final String TAG = "PromoteSDK";
    private static boolean debug;
    private static int privacyStatus;
    private static boolean init;

    public static void setDebugModule(boolean debugModule) {
        debug = debugModule;
    }

    public static void privacyPolicyStatus(int status) {
        privacyStatus = status;
    }

    public static void init(Context context) {
        init = true;
        Log.d(TAG, "init debug=" + debug + " privacy=" + privacyStatus + " " + context.getPackageName());
    }

    public static boolean isInit() {
        return init;
    }

    public static void reset() {
        debug = false;
        privacyStatus = 0;
        init = false;
    }
}
