/*
 * Shows a Huawei full-screen splash ad over the activity's root view, then moves on to the app's
 * main activity. onCreate checks the id and builds a slot request. Only if HiAdSplash reports an
 * ad available does it add a PPSSplashView and start a 10-second timeout; otherwise it calls next
 * at once. The load callbacks record loadStatus, and onAdDismissed uses it to choose between next
 * and the error listener, while onStop cancels the pending timeout.
 */
package com.fenvabex.huaweigamead.ads

import android.app.Activity
import android.os.Handler
import android.view.ViewGroup
import com.huawei.openalliance.ad.beans.parameter.AdSlotParam
import com.huawei.openalliance.ad.inter.HiAdSplash
import com.huawei.openalliance.ad.inter.listeners.AdListener
import com.huawei.openalliance.ad.views.PPSSplashView
import com.fenvabex.ads.IGameSplashAd
import com.fenvabex.huaweigamead.R
import com.fenvabex.utils.AdsUtils
import com.fenvabex.utils.GameUtils
import com.fenvabex.utils.LogUtils
import java.util.ArrayList

/**
 * 华为SDK方式的开屏
 **/
class HWGameGenSplashAd(
    private val mActivity: Activity,
    private val mPosId: String,
    private var mErrorListener: ErrorListener?
) : IGameSplashAd, AdListener {
    private var splashAdView: PPSSplashView? = null
    private var loadStatus = false

    fun onCreate() {
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) {
            // An invalid id goes straight to the error listener, and next is not called.
            mErrorListener?.loadFailed()
            return
        }

        val adSlotParam = AdSlotParam.Builder()
        ArrayList<String>(1).also {
            it.add(mPosId)
            adSlotParam.setAdIds(it)
        }.takeIf {
            adSlotParam.let { adSlotParam ->
                adSlotParam.setDeviceType(HWGameOthers.DEVICE_TYPE)
                    .setOrientation(1)
                    .setTest(HWGameOthers.testOrFormal)
            }

            HiAdSplash.getInstance(mActivity).let { hiAdSplash ->
                hiAdSplash.setSloganDefTime(2000) // Splash文字显示时间
                return@takeIf hiAdSplash.isAvailable(adSlotParam.build())
            }
        }?.run {// true
            PPSSplashView(mActivity).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                AdsUtils.getActivityRootViewGroup(mActivity).addView(this)
                setAdSlotParam(adSlotParam.build())
                setLogoResId(R.drawable.default_slogan)
                setAdListener(this@HWGameGenSplashAd)
                loadAd()
                splashAdView = this
            }

            // Removing first leaves only one pending timeout if onCreate runs again.
            timeoutHandler.removeMessages(MSG_AD_TIMEOUT)
            timeoutHandler.sendEmptyMessageDelayed(MSG_AD_TIMEOUT, AD_TIMEOUT.toLong())
        } ?: also {
            next() //false
        }
    }

    // 最多等待时间
    private val AD_TIMEOUT = 10000
    private val MSG_AD_TIMEOUT = 1001

    // 超时开启新的页面
    private val timeoutHandler = Handler(Handler.Callback { _ ->
        if (mActivity.hasWindowFocus()) {
            LogUtils.E("Gen Splash TimeOut Handler!!!")
            next()
        }
        false
    })

    fun next() {
        GameUtils.startAppActivity(mActivity)
        // Finishing closes the splash activity after the app activity has been started.
        mActivity.finish()
    }

    interface ErrorListener {
        fun loadFailed()
    }

    override fun showSplash() {}

    override fun onAdLoaded() {
        LogUtils.D("Gen Splash OnAdLoaded:")
        loadStatus = true
    }

    override fun onAdFailedToLoad(errorCode: Int) {
        LogUtils.E("Gen Splash OnAdFailedToLoad:$errorCode")
        loadStatus = false
    }

    override fun onAdDismissed() {
        LogUtils.D("Gen Splash OnAdDismissed:$loadStatus")
        // After a successful load, dismissal continues to the app; otherwise the error listener
        // decides what happens next.
        if (loadStatus) {
            next()
        } else {
            mErrorListener?.loadFailed()
        }
    }

    override fun destroySplash() {
        onDestroy()
    }

    fun onStop() {
        timeoutHandler.removeMessages(MSG_AD_TIMEOUT)
    }

    private fun onDestroy() {
        splashAdView?.destroyView()
    }
}
