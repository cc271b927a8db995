/*
 * Loads and shows one Huawei reward ad placement. onCreate builds a loader and starts loading. The
 * load callbacks keep the fetched ad along with its expiry, validity and shown flags, and
 * showRewardedAd plays that ad when the flags allow. The same object listens to both loading and
 * playback, so both share this state. Play events go to native code through
 * WJUtils.sendMessageToCpp, and each showing starts the next load.
 */
package com.fenvabex.huaweigamead.ads;

import android.app.Activity;
import android.os.Handler;

import com.huawei.openalliance.ad.inter.IRewardAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.inter.data.IRewardAd;
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener;
import com.fenvabex.ads.IGameRewardedAd;
import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.NetworkUtils;
import com.fenvabex.utils.ToastUtils;

import java.util.List;
import java.util.Map;

import wj.utils.WJUtils;

public class HWGameRewardAd implements IGameRewardedAd, RewardAdListener, IRewardAdStatusListener {
    private Activity mActivity;
    private Handler mHandler;
    private int retryCount = 1;//加载失败后延迟1秒重试一次，再次失败则重置计数，不再重试.
    private String mPosId;
    private IRewardAdLoader rewardAdLoader;
    private IRewardAd iRewardAd;
    private boolean isLoaded;
    private boolean isExpired;
    private boolean isValid;
    private boolean hasShown;

    /**
     * @param activity Activity
     * @param posId    广告位ID
     */
    public HWGameRewardAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
        // new Handler() binds to the calling thread's looper, so this object must be constructed
        // on a thread that has one; retry loads then run on that thread.
        mHandler = new Handler();
    }

    public void onCreate() {
        // If the id is rejected, no loader is created and every later load() does nothing.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) return;

        rewardAdLoader = new RewardAdLoader(this.mActivity, new String[]{mPosId});
        rewardAdLoader.setListener(this);
        load();
    }

    private void onDestroy() {
        if (rewardAdLoader != null) {
            rewardAdLoader = null;
        }
    }

    @Override
    public void onAdsLoaded(Map<String, List<IRewardAd>> adsMap) {
        LogUtils.D("OnAdsLoaded, Ad.Size:" + adsMap.size());
        // isLoaded turns true before the lists are read, so it is true even when every list is
        // empty; with several ads, the last one and its flags are the ones kept.
        isLoaded = true;
        for (String key : adsMap.keySet()) {
            List<IRewardAd> rewardList = adsMap.get(key);
            if (null == rewardList || rewardList.isEmpty()) {
                continue;
            }
            for (IRewardAd ad : rewardList) {
                iRewardAd = ad;
                isExpired = ad.isExpired();
                isValid = ad.isValid();
                hasShown = ad.hasShown();
            }
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        LogUtils.E("OnAdFailed:" + errorCode);
        isLoaded = false;
        retryLoadReward();
    }

    private void load() {
        if (rewardAdLoader != null) {
            rewardAdLoader.loadAds(HWGameOthers.DEVICE_TYPE, HWGameOthers.testOrFormal);
        }
    }

    @Override
    public void onRewarded() {

    }

    @Override
    public void onAdShown() {
        LogUtils.D("Reward OnAdShown");
        eventListener("START");
        eventListener("EXPOSURE");
        load();
    }

    @Override
    public void onAdClicked() {
        eventListener("CLICK");
    }

    @Override
    public void onAdCompleted() {
        LogUtils.D("Reward OnAdCompleted");
        eventListener("REWARDED");
        eventListener("CLOSE");
    }

    @Override
    public void onAdClosed() {
        LogUtils.D("Reward OnAdClosed");
        eventListener("CLOSE");
    }

    @Override
    public void onAdError(int errorCode, int extra) {
        LogUtils.E("Reward Play OnAdError:" + errorCode + "|" + extra);
        // Unlike a load failure, a playback error clears readiness without scheduling a retry.
        isLoaded = false;
    }


    /**
     * Trace from a count of 1: a failure shows the toast when online, posts load() after 1000 ms
     * and sets the count to 2; the next failure resets it to 1 without retrying, so a third
     * failure toasts and retries again.
     */
    private void retryLoadReward() {
        if (retryCount == 1) {
            if (NetworkUtils.isInternetConnected()) {
                ToastUtils.show("暂无广告，请稍后再试.");
            }
        }

        if (retryCount >= 2) {
            retryCount = 1;
            return;
        }

        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                load();
            }
        }, retryCount * 1000L);

        ++retryCount;
    }

    @Override
    public void showRewardedAd() {
        // These flags were captured at load time and are not re-read here; before any load isValid
        // is false, so the first call only starts a load.
        if (isExpired || !isValid) {
            load();
        }
        else
        {
            if (!hasShown) {
                if (iRewardAd != null) {
                    iRewardAd.show(mActivity, this);
                }
            }
        }
    }

    @Override
    public boolean isRewardedAdReady() {
        return isLoaded;
    }

    @Override
    public void destroyRewardedAd() {
        // Only the loader reference is cleared; a retry already posted still runs, but its load()
        // then finds no loader and does nothing.
        onDestroy();
    }

    @Override
    public void doCacheCheck() {

    }

    private void eventListener(String event) {
        // Only REWARDED, CLOSE and START reach native code, each with payload "3"; EXPOSURE and
        // CLICK fall to the default branch and send nothing.
        switch (event) {
            case "REWARDED":
                WJUtils.sendMessageToCpp(53, "3");
                break;
            case "CLOSE":
                WJUtils.sendMessageToCpp(55, "3");
                break;
            case "START":
                WJUtils.sendMessageToCpp(54, "3");
                break;
            default:
                break;
        }
    }
}
