/*
 * Puts a Huawei interstitial ad behind the game interstitial interface. Each showInterstitial call
 * builds a new InterstitialAd, requests it, and shows it from the load callback. Readiness is
 * always reported as true because nothing is cached ahead of time. Closing the ad tells the
 * CDCalculator, when one is set, that playback finished.
 */
package com.fenvabex.huaweigamead.ads

import android.app.Activity
import com.huawei.openalliance.ad.inter.HiAd
import com.huawei.openalliance.ad.inter.InterstitialAd
import com.huawei.openalliance.ad.inter.listeners.InterstitialAdListener
import com.fenvabex.ads.CDCalculator
import com.fenvabex.ads.IGameInterstitial
import com.fenvabex.utils.LogUtils

internal class HWGameVideoInterAd(activity: Activity, posId: String) : IGameInterstitial {

    private val mActivity: Activity = activity
    private val mPosId: String = posId
    private var mInterstitialAd: InterstitialAd? = null
    var mCdCalculator: CDCalculator? = null

    //创建视频插页广告
    private fun createVideoInter() {
        // The check only decides whether a warning is logged; the ad is still built and requested
        // with mPosId either way.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) {
            LogUtils.W("Please checking your manifest video inter ads id.")
        }
        //启用用户信息，在广告请求中携带个人信息
        HiAd.getInstance(mActivity).enableUserInfo(true)
        val fullScreenAd = InterstitialAd(mActivity)
        fullScreenAd.adId = mPosId
        fullScreenAd.adListener = object : InterstitialAdListener() {
            override fun onAdFailed(errorCode: Int) {
                LogUtils.E("Video inter is onAdFailed：$errorCode")
            }

            override fun onAdLoaded() {
                LogUtils.D("Video inter is onAdLoaded")
                // The ad is shown from the load callback, so it appears as soon as the request
                // completes without a second show call.
                if (fullScreenAd.isLoaded) {
                    fullScreenAd.show()
                }
            }

            override fun onAdClosed() {
                LogUtils.D("Video inter is onAdClosed")
                // With no calculator passed to setCDCalculator, closing the ad updates nothing.
                mCdCalculator?.refreshOnPlayFinish()
            }
        }
        fullScreenAd.loadAd()
        // The listener uses fullScreenAd from its closure, so clearing this field does not affect
        // an ad already loading or showing.
        mInterstitialAd = fullScreenAd
    }

    override fun showInterstitial() {
        createVideoInter()
    }

    override fun isInterstitialReady(): Boolean {
        return true
    }

    override fun doCacheCheck() {

    }

    override fun destroyInterstitial() {
        if (mInterstitialAd != null) {
            mInterstitialAd = null
        }
    }

    override fun setCDCalculator(cdCalculator: CDCalculator?) {
        mCdCalculator = cdCalculator
    }
}
