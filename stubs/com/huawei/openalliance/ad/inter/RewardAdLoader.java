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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RewardAdLoader implements IRewardAdLoader {
    private static boolean fail;
    private static boolean empty;

    private final String[] adIds;
    private RewardAdListener listener;

    public RewardAdLoader(Context context, String[] adIds) {
        this.adIds = adIds;
    }

    // Loads answer ERROR_LOAD_FAILED.
    public static void setFail(boolean value) {
        fail = value;
    }

    // Loads answer an empty map.
    public static void setEmpty(boolean value) {
        empty = value;
    }

    public static void reset() {
        fail = false;
        empty = false;
    }

    @Override
    public void setListener(RewardAdListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadAds(int deviceType, boolean test) {
        final int error = StandInAds.errorFor(fail, Arrays.asList(adIds));
        final boolean none = empty;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (error != 0) {
                listener.onAdFailed(error);
                return;
            }
            Map<String, List<IRewardAd>> ads = new HashMap<>();
            if (!none) {
                for (String id : adIds) {
                    ads.put(id, Collections.singletonList(new RewardAd()));
                }
            }
            listener.onAdsLoaded(ads);
        });
    }

    private static final class RewardAd implements IRewardAd {
        private boolean shown;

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
