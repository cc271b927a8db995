// Stand-in for the ad SDK's entry point: keeps the log and user-info settings.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public final class HiAd {
    private static HiAd instance;
    private boolean logEnabled;
    private int logLevel;
    private boolean userInfoEnabled;

    private HiAd() {
    }

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void initLog(boolean enable, int level) {
        logEnabled = enable;
        logLevel = level;
    }

    public void enableUserInfo(boolean enable) {
        userInfoEnabled = enable;
    }
}
