/*
 * Shows a full-screen interstitial built from a native ad: onCreate inflates the ad layout and
 * sizes a frame for it, and then showInterstitial starts a load. When the load succeeds, the ad's
 * views are filled in, its first image is fetched with Picasso, and only after that image arrives
 * is the frame attached to the activity's root view. A countdown on the close button keeps it
 * unclickable for mCount milliseconds, after an optional hidden delay of mDelayShowCount. Closing
 * by button, by ad click, on image failure or on load failure all run close(), which tells the
 * listener and the cooldown calculator and removes the overlay. onCreate must run before
 * showInterstitial because most views and layout params are lateinit.
 */
package com.fenvabex.huaweigamead.ads

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.CountDownTimer
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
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
import com.huawei.openalliance.ad.views.interfaces.IAppDownloadButton
import com.fenvabex.ads.CDCalculator
import com.fenvabex.ads.IGameInterstitial
import com.fenvabex.huaweigamead.R
import com.fenvabex.utils.ActivityUtils
import com.fenvabex.utils.AdsUtils
import com.fenvabex.utils.ConvertUtils
import com.fenvabex.utils.LogUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import kotlin.math.roundToInt

/**
 * mCount and mDelayShowCount are in milliseconds, and interCloseButtonScale is a percentage of a
 * 30 dp close button.
 */
internal class HWGameNativeInterAd(private val mActivity: Activity, private val mPosId: String, private val mCount : Long,
                          private val mDelayShowCount: Long, private val interCloseButtonScale : Int): IGameInterstitial {
    private lateinit var interSurfaceView: PPSNativeView
    private lateinit var interGroup: ViewGroup
    private lateinit var groupParam: RelativeLayout.LayoutParams
    private var mCdCalculator: CDCalculator? = null
    private lateinit var interAdLogo: TextView
    private var interAdLoader: NativeAdLoader? = null
    /**
     * Both flags are overwritten by every ad in a load, so they describe the last ad seen, and
     * both must pass before the ad is shown.
     */
    private var isExpired = false
    private var isValid = false
    private lateinit var interAdLabel: TextView
    private lateinit var interAdTitle: TextView
    private lateinit var interAdDownload: AppDownloadButton
    private var interImage: List<ImageInfo>? = null
    private var mInterIsClose : InterIsCloseCallBack? = null
    private var interParentView: RelativeLayout? = null
    private var interContentView: View? = null
    /**
     * Set by showInterstitial and cleared by close(); a load that finishes while this is false
     * fills the views but shows nothing.
     */
    private var showStatus = false
    private var mCountDownTimer: CountDownTimer? = null
    private var interLogoView: ImageView? = null
    /**
     * Stays null when mDelayShowCount is below 1, and attachToWindow then starts mCountDownTimer
     * directly.
     */
    private var mShowCountDownTimer: CountDownTimer? = null
    private var mCloseButton : TextView? = null

    fun onCreate() {
        if (!HWGameIdIsValid.isAllowCreate(mPosId!!)) {
            LogUtils.W("Please Checking Your Manifest Native Inter Ads Id.")
        }
        createCloseButton()
        // A null root returns the bare layout, which is later placed in interGroup and keeps that
        // frame's layout params.
        val inflaterView = mActivity.layoutInflater.inflate(R.layout.interview, null)
        interLogoView = inflaterView.findViewById(R.id.inter_iv)
        interAdLogo = inflaterView.findViewById(R.id.ad_logo)
        interAdLabel = inflaterView.findViewById(R.id.ad_label)
        interAdTitle = inflaterView.findViewById(R.id.ad_title)
        interAdDownload = inflaterView.findViewById(R.id.ad_download)
        interSurfaceView = inflaterView.findViewById(R.id.inter_pps_layout)
        interContentView = inflaterView
        interGroup = FrameLayout(mActivity)
        // A click on the ad counts as a click event and also ends the interstitial.
        interSurfaceView.setOnNativeAdClickListener {
            HWGameOthers.eventListener("interstitial","CLICK")
            close()
        }
        // Portrait width works out to about 90% of the screen, for example 1080 px gives default
        // width 745, 745 / 0.69 * 0.9 = 971 px, and height 745 / 1.78 = 418, times 1.6 = 668 px;
        // landscape uses a fixed dp size.
        groupParam = if (ActivityUtils.getScreenOrientation(mActivity)== Configuration.ORIENTATION_PORTRAIT) {
            RelativeLayout.LayoutParams(((getDefaultWidth() / 0.69f) * 0.9f).toInt(), (getDefaultHeight() * 1.6f).toInt())
        } else {
            RelativeLayout.LayoutParams(ConvertUtils.dip2px(mActivity, 351.05f), ConvertUtils.dip2px(mActivity, 242.25f))
        }
        groupParam.addRule(RelativeLayout.CENTER_IN_PARENT)
        interGroup.setBackgroundResource(R.color.hiad_emui_white)
    }

    private fun onDestroy() {
        if (interAdLoader != null) {
            interAdLoader = null
        }
    }

    private fun createCloseButton() {
        mCloseButton = TextView(mActivity)
        mCloseButton?.setBackgroundResource(R.drawable.ad_close_background)
        mCloseButton?.setTextColor(Color.WHITE)
        mCloseButton?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        mCloseButton?.setGravity(Gravity.CENTER)
        mCloseButton?.visibility = View.GONE
        mCloseButton?.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD))
        // Side length in dp is interCloseButtonScale * 30 / 100, so 100 gives 30 dp and 50 gives
        // 15 dp.
        val params = FrameLayout.LayoutParams(ConvertUtils.dip2px(mActivity, interCloseButtonScale *30f / 100),
        ConvertUtils.dip2px(mActivity, interCloseButtonScale *30f / 100))
        params.gravity = Gravity.TOP or Gravity.END
        mCloseButton?.setLayoutParams(params)
        mCloseButton?.setPadding(8, 8, 8, 8)
        mCloseButton?.setOnClickListener {
            close()
            mInterIsClose?.clickClose()}

        // Optional delay before the close button appears and its countdown begins
        if (mDelayShowCount >= 1){
            // When this delay ends, it starts the close countdown and reveals the button, so the
            // button stays hidden for the whole delay.
            mShowCountDownTimer = object : CountDownTimer(mDelayShowCount + 500, 1000) {
                override fun onTick(millisUntilFinished: Long) {}
                override fun onFinish() {
                    mCountDownTimer?.start()
                    mCloseButton?.visibility = View.VISIBLE
                }
            }
        }
        // The extra 500 ms keeps each tick's remaining time near a half second, so rounding gives
        // whole counts; for mCount 5000 the first tick reads about 5499 ms and shows 5.
        mCountDownTimer = object : CountDownTimer(mCount + 500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                if (mCloseButton != null) {
                    mCloseButton?.text = ((millisUntilFinished / 1000f).roundToInt()).toString()
                    mCloseButton?.setBackgroundResource(R.drawable.ad_close_background)
                    // While the seconds count down, the button cannot be clicked.
                    mCloseButton?.setClickable(false)
                }
            }

            override fun onFinish() {
                if (mCloseButton != null) {
                    mCloseButton?.text = ""
                    // The number is replaced by the close icon, and from then on clicking runs
                    // close() and clickClose().
                    mCloseButton?.setBackgroundResource(R.drawable.ad_close)
                    mCloseButton?.setClickable(true)
                }
                cancel()
            }
        }
    }

    private fun getDefaultWidth(): Int {
        return (ActivityUtils.getScreenMetrics().widthPixels * 0.69f).toInt()
    }

    private fun getDefaultHeight(): Int {
        return (getDefaultWidth() / 1.78f).toInt()
    }

    private fun createInter() {
        // Tells the listener an interstitial is in progress; close() later reports true.
        mInterIsClose?.isClose(false)
        HiAd.getInstance(mActivity).enableUserInfo(true)
        val interAdLoader = NativeAdLoader(mActivity, arrayOf(mPosId))
        interAdLoader.setListener(NativeAdLoadListener())
        interAdLoader.loadAds(HWGameOthers.DEVICE_TYPE, HWGameOthers.testOrFormal)
        // The overlay is rebuilt before the asynchronous load can call back, so intoView always
        // finds a fresh interParentView.
        parentLayoutCreate()
        this.interAdLoader = interAdLoader
    }

    /**
     * Rebuilds the full-screen overlay: any earlier overlay is taken off the root view, and a new
     * clickable RelativeLayout is made so touches don't reach the content behind it.
     */
    private fun parentLayoutCreate() {

            if (interParentView != null) {
                if (interParentView!!.parent != null) {
                    AdsUtils.getActivityRootViewGroup(mActivity).removeView(interParentView)
                }
                interParentView = null
            }
            interParentView = RelativeLayout(mActivity)
            interParentView?.setClickable(true)
        // A view can have only one parent, so interGroup is detached from the previous overlay
        // before it is added to the new one.
        if (interGroup!!.parent != null) {
            val parent = interGroup!!.parent as ViewGroup
            parent.removeView(interGroup)
        }
        if (interParentView?.childCount!! > 0) {
            interParentView?.removeAllViews()
        }
        interParentView?.addView(interGroup, groupParam)
    }

    /**
     * Cooldown refresh, event logging and removal of the overlay happen on every close path,
     * including load and image failures where nothing was shown.
     */
    internal fun close() {
        mInterIsClose?.isClose(true)
        HWGameOthers.eventListener("interstitial","CLOSE")
        if (mCdCalculator != null)
            mCdCalculator?.refreshOnPlayFinish()
        showStatus = false
        AdsUtils.getActivityRootViewGroup(mActivity).removeView(interParentView)
    }

    private fun intoView() {
        // Only the first image is used; with a null or empty list nothing is shown and no close is
        // reported.
        if (interImage != null && interImage!!.size > 0) {
            val info = interImage!![0]
            Picasso.get().load(info.url).into(interLogoView, object : Callback {
                override fun onSuccess() {
                    LogUtils.D("Native Inter ImageInfo:" + info.url)
                    // The overlay is attached only after Picasso has put the image in place, so
                    // the ad never appears without its picture.
                    attachToWindow()
                    mInterIsClose?.interIsShow()
                }

                override fun onError(e: Exception) {
                    LogUtils.D("Native Inter ImageInfo:" + e.message)
                    close()
                }
            })
        }
    }

    internal fun attachToWindow() {
        // Removes an overlay that is already shown so the addView below doesn't attach it twice.
        if (interParentView!!.isShown) {
            AdsUtils.getActivityRootViewGroup(mActivity).removeView(interParentView)
        }
        AdsUtils.getActivityRootViewGroup(mActivity).addView(interParentView)
        // With a show delay the button starts hidden and the delay timer drives the countdown;
        // without one the countdown starts at once with the button visible.
        if (mShowCountDownTimer != null){
            mShowCountDownTimer?.start()
            mCloseButton?.visibility = View.GONE
        }else{
            mCountDownTimer!!.start()
            mCloseButton?.visibility = View.VISIBLE

        }
        if (interContentView != null) {
            interGroup.removeAllViews()
            interGroup.addView(interContentView)
            // The close button is added last, so it is drawn over the ad content in the frame's
            // top end corner.
            interGroup.addView(mCloseButton)
        }
        HWGameOthers.eventListener("interstitial","EXPOSURE")
    }

    override fun showInterstitial() {
        // Must be set before loading, because onAdsLoaded only displays the ad while this is true.
        showStatus = true
        createInter()
    }

    override fun destroyInterstitial() {
        onDestroy()
    }

    override fun setCDCalculator(cdCalculator: CDCalculator?) {
        this.mCdCalculator = cdCalculator
    }

    override fun doCacheCheck() {

    }

    override fun isInterstitialReady(): Boolean {
        return true
    }

    fun setCloseListener(mInterIsClose: InterIsCloseCallBack) {
        this.mInterIsClose = mInterIsClose
    }

    private inner class NativeAdLoadListener : NativeAdListener {
        /**
         * Every ad in every list is written into the same views and registered on the same native
         * view, so with several ads the last one is what gets shown.
         */
        override fun onAdsLoaded(ads: Map<String, List<INativeAd>>) {
            LogUtils.D("Native Inter OnAdsLoaded, Ad.Size:" + ads.size)
            for (key in ads.keys) {
                val adList = ads[key]
                if (adList == null || adList.isEmpty()) {
                    continue
                }
                for (ad in adList) {
                    interImage = ad.getImageInfos()
                    isValid = ad.isValid()
                    isExpired = ad.isExpired()
                    interAdLogo.setText(R.string.ad_mark)
                    interAdLogo.setBackgroundResource(R.drawable.ad_native_tag)
                    interAdLabel.setBackgroundResource(R.drawable.ad_native_tag)
                    interAdLabel.setText(ad.getLabel())
                    interAdTitle.setText(if (ad.getTitle() != null) ad.getTitle() else "")
                    interSurfaceView.register(ad)
                    // The download button is shown only when the native view accepts it, and it is
                    // pinned to the bottom end at 200 by 20 dp.
                    if (interSurfaceView.register(interAdDownload as IAppDownloadButton?)) {
                        interAdDownload.setVisibility(View.VISIBLE)
                        val downLayoutParams = RelativeLayout.LayoutParams(ConvertUtils.dip2px(mActivity, 200f),
                                ConvertUtils.dip2px(mActivity, 20f))
                        downLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END)
                        downLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                        interAdDownload.setLayoutParams(downLayoutParams)
                        interAdDownload.refreshStatus()
                    } else {
                        interAdDownload.setVisibility(View.GONE)
                    }
                }
            }
            LogUtils.D("Native Inter:" + isExpired + "|" + isValid+"|"+showStatus)
            if (showStatus) {
                // An ad that is expired or invalid leaves the interstitial open in the listener's
                // view, because no close is sent here.
                if (!isExpired && isValid) {
                    intoView()
                }
            }
        }

        override fun onAdFailed(code: Int) {
            LogUtils.E("Native Inter OnAdFailed:$code")
            // The show was announced with isClose(false), so it ends as a close.
            close()
        }
    }

    /**
     * isClose(false) is sent when a load starts and isClose(true) on every close; interIsShow
     * follows a successful image load, and clickClose only follows a close-button click.
     */
    interface InterIsCloseCallBack{
        fun isClose(isClose: Boolean)
        fun interIsShow()
        fun clickClose()
    }

}
