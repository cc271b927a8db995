// Stand-in for the ad SDK's splash view: shows the slogan, reports the load on the main looper and,
// after the splash display time, the dismissal.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.beans.parameter.AdSlotParam;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.StandInAds;
import com.huawei.openalliance.ad.inter.listeners.AdListener;

public class PPSSplashView extends FrameLayout {
    private static boolean fail;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdSlotParam adSlotParam;
    private AdListener adListener;

    public PPSSplashView(Context context) {
        super(context);
    }

    // Loads answer ERROR_LOAD_FAILED.
    public static void setFail(boolean value) {
        fail = value;
    }

    public static void reset() {
        fail = false;
    }

    public void setAdSlotParam(AdSlotParam param) {
        adSlotParam = param;
    }

    public void setSloganResId(int resId) {
        setBackgroundResource(resId);
    }

    public void setAdListener(AdListener listener) {
        adListener = listener;
    }

    public void loadAd() {
        final int error = StandInAds.errorFor(fail, adSlotParam == null ? null : adSlotParam.getAdIds());
        final long displayTime = HiAdSplash.getInstance(getContext()).getSloganDefTime();
        handler.post(() -> {
            if (adListener == null) {
                return;
            }
            if (error != 0) {
                adListener.onAdFailedToLoad(error);
                return;
            }
            adListener.onAdLoaded();
            handler.postDelayed(() -> adListener.onAdDismissed(), displayTime);
        });
    }

    public void destroyView() {
        handler.removeCallbacksAndMessages(null);
    }
}
