// Stand-in for the ad SDK's banner view: reports each load on the main looper; clicks are plain view clicks.
package com.huawei.openalliance.ad.views;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.huawei.openalliance.ad.inter.StandInAds;
import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;

import java.util.Collections;

public class PPSBannerView extends FrameLayout {
    private static boolean fail;

    private BannerAdListener adListener;
    private String adId;
    private BannerSize bannerSize;

    public PPSBannerView(Context context) {
        super(context);
    }

    // Loads answer ERROR_LOAD_FAILED.
    public static void setFail(boolean value) {
        fail = value;
    }

    public static void reset() {
        fail = false;
    }

    public void setAdListener(BannerAdListener listener) {
        adListener = listener;
    }

    public void setAdId(String id) {
        adId = id;
    }

    /**
     * Ignored in this stub, so the banner never reloads; the SDK's banner view reloads at the
     * given interval.
     */
    public void setBannerRefresh(long seconds) {
    }

    public void setBannerSize(BannerSize size) {
        bannerSize = size;
    }

    public BannerSize getBannerSize() {
        return bannerSize;
    }

    public void loadAd() {
        final int error = StandInAds.errorFor(fail, Collections.singletonList(adId));
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener == null) {
                return;
            }
            if (error != 0) {
                adListener.onAdFailedToLoad(error);
            } else {
                adListener.onAdLoaded();
            }
        });
    }
}
