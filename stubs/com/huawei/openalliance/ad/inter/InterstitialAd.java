// Stand-in for the ad SDK's interstitial ad: loads on the main looper; show() displays nothing and
// reports the ad closed.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener;

import java.util.Collections;

public class InterstitialAd {
    private static boolean fail;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String adId;
    private InterstitialAdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    // Loads answer ERROR_LOAD_FAILED.
    public static void setFail(boolean value) {
        fail = value;
    }

    public static void reset() {
        fail = false;
    }

    public String getAdId() {
        return adId;
    }

    public void setAdId(String adId) {
        this.adId = adId;
    }

    public InterstitialAdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd() {
        final int error = StandInAds.errorFor(fail, Collections.singletonList(adId));
        handler.post(() -> {
            loaded = error == 0;
            if (adListener == null) {
                return;
            }
            if (loaded) {
                adListener.onAdLoaded();
            } else {
                adListener.onAdFailed(error);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        handler.post(() -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
