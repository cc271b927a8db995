// Stand-in for the ad SDK's splash settings: the slogan display time and whether a splash ad is available.
package com.huawei.openalliance.ad.inter;

import android.content.Context;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;

public final class HiAdSplash {
    private static HiAdSplash instance;
    private static boolean unavailable;
    private int sloganDefTime = 2000;

    private HiAdSplash() {
    }

    public static synchronized HiAdSplash getInstance(Context context) {
        if (instance == null) {
            instance = new HiAdSplash();
        }
        return instance;
    }

    public static void setUnavailable(boolean value) {
        unavailable = value;
    }

    public static synchronized void reset() {
        unavailable = false;
        instance = null;
    }

    public void setSloganDefTime(int millis) {
        sloganDefTime = millis;
    }

    public int getSloganDefTime() {
        return sloganDefTime;
    }

    public boolean isAvailable(AdSlotParam param) {
        return !unavailable && StandInAds.errorFor(false, param.getAdIds()) == 0;
    }
}
