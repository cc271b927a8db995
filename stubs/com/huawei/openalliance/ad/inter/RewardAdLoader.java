// Stand-in for the ad SDK's reward ad loader: answers each load on the main looper with one ad per slot;
// showing an ad plays it through at once (shown, rewarded, completed, closed).
package com.huawei.openalliance.ad.inter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;

public class RewardAdLoader implements IRewardAdLoader {
    private static boolean fail;

    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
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
    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAds(int deviceType, boolean test) {
        StandInAds.<IRewardAd>answerLoad(fail, adIds, id -> new RewardAd(),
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

    private static final class RewardAd implements IRewardAd {
        private boolean shown;

        /**
         * Never expired and always valid here, unlike the SDK's reward ads, which can expire.
         */
        @Override
        public boolean isExpired() {
            return false;
        }

        @Override
        public boolean isValid() {
            return true;
        }

        @Override
        public boolean hasShown() {
            return shown;
        }

        @Override
        public void show(Activity activity, IRewardAdStatusListener listener) {
            if (shown) {
                return;
            }
            shown = true;
            new Handler(Looper.getMainLooper()).post(() -> {
                listener.onAdShown();
                listener.onRewarded();
                listener.onAdCompleted();
                listener.onAdClosed();
            });
        }
    }
}
