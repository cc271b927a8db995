// Stand-in for the ad SDK's entry point: takes the log and user-info settings; nothing here reads them.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

public final class HiAd {
    private static HiAd instance;

    private HiAd() {
    }

    public static synchronized HiAd getInstance(Context context) {
        if (instance == null) {
            instance = new HiAd();
        }
        return instance;
    }

    public void initLog(boolean enable, int level) {
    }

    public void enableUserInfo(boolean enable) {
    }
}
