// Stand-in for the ad SDK's native ad loader: answers each load on the main looper with one ad per slot,
// whose image is the app's default_slogan drawable.
package com.huawei.openalliance.ad.inter;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;

import java.util.Collections;
import java.util.List;

public class NativeAdLoader implements INativeAdLoader {
    private static boolean fail;

    private final Context context;
    private final String[] adIds;
    private NativeAdListener listener;

    public NativeAdLoader(Context context, String[] adIds) {
        this.context = context;
        this.adIds = adIds;
    }

    // Loads answer ERROR_LOAD_FAILED.
    public static void setFail(boolean value) {
        fail = value;
    }

    public static void reset() {
        fail = false;
    }

    @Override
    public void setListener(NativeAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAds(int deviceType, boolean test) {
        StandInAds.<INativeAd>answerLoad(fail, adIds, id -> new NativeAd(context, id),
                code -> {
                    if (listener != null) {
                        listener.onAdFailed(code);
                    }
                },
                ads -> {
                    if (listener != null) {
                        listener.onAdsLoaded(ads);
                    }
                });
    }

    private static final class NativeAd implements INativeAd {
        private final List<ImageInfo> images;
        private final String title;

        NativeAd(Context context, String adId) {
            String pkg = context.getPackageName();
            int res = context.getResources().getIdentifier("default_slogan", "drawable", pkg);
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), res, bounds);
            images = Collections.singletonList(new ImageInfo("android.resource://" + pkg + "/" + res, bounds.outWidth));
            title = "Stand-in ad for slot " + adId;
        }

        @Override
        public List<ImageInfo> getImageInfos() {
            return images;
        }

        /**
         * Always valid and never expired here, however long the ad is held, unlike the SDK's
         * native ads, which can expire.
         */
        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public String getLabel() {
            return "Ad";
        }

        @Override
        public String getTitle() {
            return title;
        }

        @Override
        public String getAdSign() {
            return "2";
        }

        /**
         * Ignored in this stub; in the SDK it sets whether the advertised app downloads without a
         * tap.
         */
        @Override
        public void setAutoDownloadApp(boolean autoDownload) {
        }
    }
}
