/*
 * Shows a native ad as a full-screen splash over the activity, then moves on to the app's main
 * activity. onCreate checks the position id, inflates the layout, sets a countdown from the ad
 * manager's splash rules, wires the skip button and timer, and then asks the ad SDK for ads. The
 * loader callback binds the returned ads into the views. If the last ad is valid and not expired,
 * its first image is fetched with Picasso, and only when that image arrives is the view added to
 * the activity root and the timer started. The skip button and the timer's end both lead to next,
 * and every failure along the way goes to the ErrorListener instead.
 */
package com.fenvabex.huaweigamead.ads

import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.huawei.openalliance.ad.inter.HiAd
import com.huawei.openalliance.ad.inter.NativeAdLoader
import com.huawei.openalliance.ad.inter.data.INativeAd
import com.huawei.openalliance.ad.inter.data.ImageInfo
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener
import com.huawei.openalliance.ad.views.AppDownloadButton
import com.huawei.openalliance.ad.views.PPSNativeView
import com.fenvabex.ads.IGameSplashAd
import com.fenvabex.ads.manager.AdManager
import com.fenvabex.ads.manager.SplashRulesBean
import com.fenvabex.huaweigamead.R
import com.fenvabex.utils.AdsUtils
import com.fenvabex.utils.ConvertUtils
import com.fenvabex.utils.GameUtils
import com.fenvabex.utils.LogUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

class HWGameNativeSplashAd(
    activity: Activity,
    posId: String,
    listener: ErrorListener?
) :
    IGameSplashAd {
    private val mActivity: Activity = activity
    private val mPosId: String = posId
    private val mErrorListener: ErrorListener? = listener
    private var splashAdLoader: NativeAdLoader? = null
    private var splashTitle: TextView? = null
    private var splashLogo: TextView? = null
    private var splashSkipBt: TextView? = null
    private var splashLabel: TextView? = null
    private var splashPpsLayout: PPSNativeView? = null
    private var splashDownload: AppDownloadButton? = null
    private var splashIv: ImageView? = null
    private var splashView: View? = null
    private var splashImages: List<ImageInfo>? = null
    private var mCountDownTimer: CountDownTimer? = null
    /**
     * Seconds the skip timer runs, read from the ad manager's rules in setSplashParameter; it must
     * be set before setSkipBtListener builds the timer.
     */
    private var splashCountdown = 0
    /**
     * Validity and expiry of the last ad bound in onAdsLoaded; the ad must be valid and not
     * expired before its image is loaded.
     */
    private var isValid = false
    private var isExpired = false

    interface ErrorListener {
        fun loadFailed()
    }

    fun onCreate() {
        // An id rejected by HWGameIdIsValid ends here with loadFailed, so no views, timer or
        // loader are created.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) {
            mErrorListener?.loadFailed()
            return
        }
        // The order matters: the views must exist before the skip listener and the load callback
        // dereference them, and the countdown must be read before the timer is built from it.
        initView()
        setSplashParameter()
        setSkipBtListener()
        loadSplash()
    }

    private fun loadSplash() {
        HiAd.getInstance(mActivity).enableUserInfo(true)
        splashAdLoader = NativeAdLoader(mActivity, arrayOf(mPosId))
        splashAdLoader!!.setListener(NativeAdLoadListener())
        // The device type and test flag come from HWGameOthers, and results arrive in
        // NativeAdLoadListener.
        splashAdLoader!!.loadAds(HWGameOthers.DEVICE_TYPE, HWGameOthers.testOrFormal)
    }

    private fun intoView() {
        // With no image nothing is attached and the load is reported as failed.
        if (splashImages != null && splashImages!!.size > 0) {
            val imageInfo = splashImages!![0]
            // Only the first image of the ad is used, and the splash is attached only after it has
            // loaded into splashIv, so the view goes on screen with its picture in place.
            val picassoCreator = Picasso.get().load(imageInfo.url)
            picassoCreator.into(splashIv, object : Callback {
                override fun onSuccess() {
                    LogUtils.D("Native Splash ImageInfo:" + imageInfo.url)
                    attachWindow()
                }

                override fun onError(e: Exception) {
                    LogUtils.D("Native Splash OnError:" + e.message)
                    // Cancelling keeps the timer from later calling next, which leaves the failure
                    // path to the listener.
                    mCountDownTimer?.cancel()
                    mErrorListener?.loadFailed()
                }
            })
        } else {
            mErrorListener?.loadFailed()
        }
    }

    internal fun attachWindow() {
        // If the view is already showing, it is detached first, so the same view is not added to
        // the root a second time.
        if (splashView!!.isShown) {
            val contentFrameLayout = AdsUtils.getActivityRootViewGroup(mActivity)
            contentFrameLayout.removeView(splashView)
        }
        val contentFrameLayout = AdsUtils.getActivityRootViewGroup(mActivity)
        contentFrameLayout.addView(splashView)

        // The countdown starts only once the view is attached, so the user sees the full
        // splashCountdown.
        mCountDownTimer?.start()
    }

    private fun setSplashParameter() {
        val splashRulesBean = SplashRulesBean()
        // These are only defaults; the countdown is then read back from the manager's current
        // rules, and that value is what the timer uses.
        splashRulesBean.splashPriority = "SDK|NATIVE"
        splashRulesBean.splashCountdown = 3
        AdManager.get().setDefaultSplashRules(splashRulesBean)
        splashCountdown = AdManager.get().splashRules.splashCountdown
    }

    private fun setSkipBtListener() {
        // Skipping goes straight to the main activity and cancels the timer, so onFinish cannot
        // call next a second time.
        splashSkipBt!!.setOnClickListener {
            next()
            mCountDownTimer?.cancel()
        }
        mCountDownTimer =
            object : CountDownTimer((splashCountdown * 1000 + 500).toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    val time =
                        (mActivity.getString(R.string.skip_text) + (millisUntilFinished.toFloat() / 1000).roundToInt())
                    splashSkipBt!!.text = time
                }

                override fun onFinish() {
                    next()
                    this.cancel()
                }
            }
    }

    fun onStop() {
        // This only cancels the countdown, and nothing here restarts it, so after a stop only the
        // skip button still leads to next.
        if (mCountDownTimer != null) {
            mCountDownTimer!!.cancel()
        }
    }

    private fun initView() {
        splashView = mActivity.layoutInflater.inflate(R.layout.splahview, null)
        splashPpsLayout = splashView!!.findViewById(R.id.splash_pps_layout)
        splashSkipBt = splashView!!.findViewById(R.id.splash_skip_bt)
        splashTitle = splashView!!.findViewById(R.id.ad_title)
        splashIv = splashView!!.findViewById(R.id.splash_iv)
        splashLogo = splashView!!.findViewById(R.id.ad_logo)
        splashLabel = splashView!!.findViewById(R.id.ad_label)
        splashDownload = splashView!!.findViewById(R.id.ad_download)
    }

    private fun next() {
        // Leaves the splash by launching the app's main activity and finishing this one; both the
        // skip button and the end of the timer arrive here.
        GameUtils.startAppActivity(mActivity)
        mActivity.finish()
    }

    override fun showSplash() {
        // TODO 不需要实现
    }

    override fun destroySplash() {
        // This only drops the loader reference; the view and the timer are untouched.
        if (splashAdLoader != null) {
            splashAdLoader = null
        }
    }

    private inner class NativeAdLoadListener : NativeAdListener {
        override fun onAdsLoaded(ads: Map<String, List<INativeAd>>) {
            LogUtils.D("Native Splash OnAdsLoaded, Ad.Size: " + ads.size)
            val keySet = ads.keys
            // Each ad overwrites the images and flags, so the last ad across all keys decides what
            // is shown; with an empty map the flags keep their false defaults and the load is
            // reported as failed.
            for (key in keySet) {
                val iNativeAds = ads[key]
                if (iNativeAds != null && !keySet.isEmpty()) {
                    for (iNativeAd in iNativeAds) {
                        splashImages = iNativeAd.imageInfos
                        isValid = iNativeAd.isValid
                        isExpired = iNativeAd.isExpired
                        splashLogo!!.setText(R.string.ad_mark)
                        splashLogo!!.setBackgroundResource(R.drawable.ad_native_tag)
                        splashLabel!!.setBackgroundResource(R.drawable.ad_native_tag)
                        val label = iNativeAd.label
                        splashLabel!!.text = label
                        splashTitle!!.text = iNativeAd.title ?: ""
                        // The ad is registered with the PPS view first, then the download button
                        // is registered, and that call's boolean result decides whether the button
                        // is shown.
                        splashPpsLayout!!.register(iNativeAd)
                        val register = splashPpsLayout!!.register(splashDownload)
                        if (register) {
                            splashDownload!!.visibility = View.VISIBLE

                            //应用下载按钮布局
                            val params = RelativeLayout.LayoutParams(
                                ConvertUtils.dip2px(mActivity, 200f),
                                ConvertUtils.dip2px(mActivity, 20f)
                            )
                            // The button is sized 200 × 20 dp, centred horizontally and placed
                            // below splash_content_layout.
                            params.addRule(RelativeLayout.CENTER_HORIZONTAL)
                            params.addRule(RelativeLayout.BELOW, R.id.splash_content_layout)
                            splashDownload!!.layoutParams = params
                            splashDownload!!.refreshStatus()
                        } else {
                            splashDownload!!.visibility = View.GONE
                        }
                    }
                }
            }
            LogUtils.D("Native Splash:$isExpired|$isValid")
            // Only a valid, unexpired ad moves on to the image load; otherwise the caller gets
            // loadFailed.
            if (!isExpired && isValid) {
                intoView()
            } else {
                mErrorListener?.loadFailed()
            }
        }

        override fun onAdFailed(error: Int) {
            LogUtils.E("Native Splash OnAdFailed:$error")
            mErrorListener?.loadFailed()
        }
    }
}
