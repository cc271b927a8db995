/*
 * Loads and shows a rewarded video through the Huawei reward ad SDK and reports its events to the
 * engine through HWGameOthers. The object is both its own load listener and its own playback
 * listener. onCreate builds the loader and starts a load, onAdsLoaded keeps the last ad with its
 * flags, and showRewardedAd plays that ad when it is valid, unexpired and not yet shown. Closing
 * an ad starts the next preload, and a failed load gets a single delayed retry.
 */
package com.fenvabex.huaweigamead.ads

import android.app.Activity
import android.os.Handler
import com.huawei.openalliance.ad.inter.IRewardAdLoader
import com.huawei.openalliance.ad.inter.RewardAdLoader
import com.huawei.openalliance.ad.inter.data.IRewardAd
import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener
import com.huawei.openalliance.ad.inter.listeners.RewardAdListener
import com.fenvabex.ads.IGameRewardedAd
import com.fenvabex.utils.LogUtils

class HWGameRewardAd constructor(activity: Activity, posId: String) :
    IGameRewardedAd, RewardAdListener, IRewardAdStatusListener {
    private val mActivity: Activity = activity
    private val mPosId: String = posId
    private var iRewardAd: IRewardAd? = null
    private var rewardAdLoader: IRewardAdLoader? = null
    /**
     * Bound to the looper of the thread that constructs this object, which runs the delayed
     * retries.
     */
    private var mHandler: Handler = Handler()
    private var isValid = false
    private var isExpired = false
    private var isLoaded = false
    private var hasShown = false
    /**
     * Counts retries within a run of failed loads; see retryLoadReward.
     */
    private var retryCount: Int = 1

    fun onCreate() {
        // Unlike the splash, a rejected id only logs a warning, and loading still goes ahead.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) {
            LogUtils.W("Please Checking Your Manifest Reward Ads Id.")
        }
        rewardAdLoader = RewardAdLoader(mActivity, arrayOf(mPosId)).apply {
            setListener(this@HWGameRewardAd)
        }
        load()
    }

    fun onDestroy() {
        if (rewardAdLoader != null) {
            rewardAdLoader = null
        }
    }

    override fun onRewarded() {
        LogUtils.D("Reward onRewarded")
        HWGameOthers.eventListener(HWGameOthers.VIDEO, HWGameOthers.REWARDED)
    }

    override fun onAdsLoaded(ads: MutableMap<String, MutableList<IRewardAd>>) {
        LogUtils.D("Reward OnAdsLoaded, Ad.Size: " + ads.size)
        isLoaded = true
        val keySet = ads.keys
        LogUtils.D("Reward ads keys $keySet")
        for (key in keySet) {
            val iRewardAds = ads[key]
            if (iRewardAds != null && !iRewardAds.isEmpty()) {
                // The last ad across all keys wins; an empty map still sets isLoaded but leaves
                // the previous ad and flags in place.
                for (iRewardAd in iRewardAds) {
                    this@HWGameRewardAd.iRewardAd = iRewardAd
                    isExpired = iRewardAd.isExpired
                    isValid = iRewardAd.isValid
                    hasShown = iRewardAd.hasShown()
                }
            }
        }
    }

    override fun onAdFailed(error: Int) {
        LogUtils.E("Reward OnAdFailed:$error")
        isLoaded = false
        retryLoadReward()
    }

    private fun load() {
        rewardAdLoader?.loadAds(HWGameOthers.DEVICE_TYPE, HWGameOthers.testOrFormal)
    }

    override fun onAdError(code: Int, msg: Int) {
        LogUtils.E("Reward Play OnAdError:$code|$msg")
        isLoaded = false
    }

    override fun onAdShown() {
        LogUtils.D("Reward OnAdShown")
        // isLoaded drops here, so isRewardedAdReady reports false until a later load returns.
        hasShown = true
        isLoaded = false
        HWGameOthers.eventListener(HWGameOthers.VIDEO, HWGameOthers.START)
    }

    override fun onAdClosed() {
        LogUtils.D("Reward OnAdClosed")
        HWGameOthers.eventListener(HWGameOthers.VIDEO, HWGameOthers.CLOSE)

        // 当广告关闭的时候，发起预加载下一条广告。
        load()
    }

    override fun onAdCompleted() {
        LogUtils.D("Reward OnAdCompleted")
    }

    override fun onAdClicked() {
        HWGameOthers.eventListener(HWGameOthers.VIDEO, HWGameOthers.CLICK)
    }

    override fun doCacheCheck() {
       // TODO 不需要实现
    }

    override fun showRewardedAd() {
        if (isExpired || !isValid) {
            // An expired or invalid ad is not played; this call only starts a fresh load, and the
            // caller has to ask again once it arrives.
            load()
        } else {
            if (!hasShown) {
                iRewardAd?.show(mActivity, this)
            }
        }
    }

    /**
     * True after any load callback until the ad is shown, even when the stored ad is expired or
     * invalid.
     */
    override fun isRewardedAdReady(): Boolean {
        return isLoaded
    }

    override fun destroyRewardedAd() {
        onDestroy()
    }

    private fun retryLoadReward() {
        // Trace: retryCount starts at 1, so the first failure schedules load after 1000 ms and
        // raises the count to 2. If that load also fails, the count resets to 1 and no retry is
        // posted. A successful load does not reset the count.
        if (retryCount >= 2) {
            retryCount = 1
            return
        }
        mHandler.postDelayed({ load() }, (retryCount * 1000).toLong())
        retryCount++
    }
}
