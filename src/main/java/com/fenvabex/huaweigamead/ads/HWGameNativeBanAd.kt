/*
 * Shows a native banner ad from Huawei's ad SDK as an image overlay on the activity's root view.
 * onCreate must run first: it builds the loader and inflates the hidden banner view that every
 * later call uses. showBanner records the placement string and requests ads. onAdsLoaded registers
 * the ads on the native view and, if a show is still wanted, intoView loads the first image with
 * Picasso and attaches the view. close, which hide, load failure and image failure all use, clears
 * the flags and detaches the view.
 */
package com.fenvabex.huaweigamead.ads

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.huawei.openalliance.ad.inter.INativeAdLoader
import com.huawei.openalliance.ad.inter.NativeAdLoader
import com.huawei.openalliance.ad.inter.data.INativeAd
import com.huawei.openalliance.ad.inter.data.ImageInfo
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener
import com.huawei.openalliance.ad.views.PPSNativeView
import com.fenvabex.ads.CDCalculator
import com.fenvabex.ads.IGameBanner
import com.fenvabex.huaweigamead.R
import com.fenvabex.utils.AdsUtils
import com.fenvabex.utils.ConvertUtils
import com.fenvabex.utils.LogUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso

class HWGameNativeBanAd(activity: Activity, posId: String) : IGameBanner, NativeAdListener {
    internal var banView: View? = null
    private lateinit var bannerIv: ImageView
    private lateinit var bannerAdLogo: TextView

    private var ppsLayoutBan: PPSNativeView? = null
    private var banAdLoader: INativeAdLoader? = null
    private var banImage: List<ImageInfo>? = null

    internal val mActivity: Activity
    private val mPosId: String
    internal var param: String

    /**
     * isExpired and isValid come from the ad handled last in onAdsLoaded, not from every ad
     * received.
     */
    private var isExpired = false
    private var isValid = false
    private var isLoaded = false
    /**
     * True from showBanner until close. A load or image callback checks it so that a banner hidden
     * in the meantime stays off screen.
     */
    private var showStatus = false

    init {
        mActivity = activity
        mPosId = posId
        param = ""
    }

    fun onCreate() {
        // This only logs a warning; the loader is still created with the id.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) {
            LogUtils.W("Please Checking Your Manifest Native Banner Ads Id.")
        }
        banAdLoader = NativeAdLoader(mActivity, arrayOf(mPosId))
        banAdLoader?.setListener(this)

        val view = mActivity.layoutInflater.inflate(R.layout.bannerview, null)
        // The view starts hidden and becomes visible only after its image loads.
        view.visibility = View.GONE
        bannerIv = view.findViewById(R.id.banner)
        bannerAdLogo = view.findViewById(R.id.ad_logo)
        ppsLayoutBan = view.findViewById(R.id.pps_layout_banner)

        ppsLayoutBan?.setOnNativeAdClickListener {
            LogUtils.D("Native Banner Click Banner")
            HWGameOthers.eventListener("banner", "")
        }
        val close = view.findViewById<ImageView>(R.id.banner_close)
        close.setOnClickListener { close() }
        banView = view
    }

    private fun onDestroy() {
        if (banAdLoader != null) {
            banAdLoader = null
        }
    }

    override fun onAdsLoaded(ads: Map<String, List<INativeAd>>) {
        LogUtils.D("Native Banner OnAdsLoaded, Ad.Size: " + ads.size)
        isLoaded = true

        // Each ad overwrites banImage, isValid and isExpired, so with several ads the last one's
        // values are used.
        for (key in ads.keys) {
            val pos = ads[key]
            if (pos != null && pos.isNotEmpty()) {
                for (ad in pos) {
                    banImage = ad.imageInfos
                    isValid = ad.isValid
                    isExpired = ad.isExpired
                    // When adSign is "2", the label gets the ad-mark text and background.
                    // Otherwise it keeps its inflated state.
                    if (!TextUtils.isEmpty(ad.adSign) && "2" == ad.adSign) {
                        bannerAdLogo.setText(R.string.ad_mark)
                        bannerAdLogo.setBackgroundResource(R.drawable.ad_native_tag_background)//广告标
                    }
                    ppsLayoutBan!!.register(ad)
                    ad.setAutoDownloadApp(true)
                }
            }
        }

        LogUtils.D("Native Banner:" + isExpired + "|" + isValid)
        // Nothing is displayed if hideBanner or a failure ran after the request, or if the last ad
        // is expired or invalid.
        if (showStatus && !isExpired && isValid && banView != null) {
            intoView()
        }
    }

    /**
     * A failed load resets the state the same way a hide does, so isBannerReady returns false.
     */
    override fun onAdFailed(errorCode: Int) {
        LogUtils.E("Native Banner OnAdFailed:$errorCode")
        close()
    }

    private fun intoView() {
        val banImage = banImage
        // Only the first image is used. With a null or empty list nothing is shown, but isLoaded
        // stays true.
        if (banImage != null && banImage.size > 0) {
            val info = banImage[0]
            //参数配置
            val builder = Picasso.get().load(info.url)
            builder.into(bannerIv, object : Callback {
                override fun onSuccess() {
                    // A hide while the image was loading keeps the banner off screen.
                    if (!showStatus) return
                    LogUtils.D("Native Banner ImageInfo:" + info.url)
                    val params =
                        RelativeLayout.LayoutParams(ConvertUtils.dip2px(mActivity, 138f), ConvertUtils.dip2px(mActivity, 55f))
                    params.addRule(RelativeLayout.CENTER_IN_PARENT)
                    //Add View, detached first when an earlier show left it in the root
                    AdsUtils.getActivityRootViewGroup(mActivity).removeView(banView)
                    AdsUtils.getActivityRootViewGroup(mActivity).addView(banView, params)
                    AdsUtils.changeBannerTopOrBottomAlign(param, banView)
                    if (banView != null) {
                        banView!!.visibility = View.VISIBLE
                    }
                }

                override fun onError(e: Exception) {
                    close()
                }
            })
        }
    }

    private fun load() {
        if (banAdLoader != null) {
            banAdLoader?.loadAds(HWGameOthers.DEVICE_TYPE, HWGameOthers.testOrFormal)
        }
    }

    //关闭广告
    internal fun close() {
        // close needs onCreate to have run, because banView is dereferenced with !!.
        isLoaded = false
        showStatus = false
        banView!!.visibility = View.GONE
        AdsUtils.getActivityRootViewGroup(mActivity).removeView(banView)
    }

    /**
     * This reports that ads arrived since the last close, not that the image is on screen.
     */
    override fun isBannerReady(): Boolean {
        return isLoaded
    }

    override fun setCDCalculator(cdCalculator: CDCalculator?) {}

    override fun getBannerSize(): String {
        // The width is fixed at 100. Before layout the height is 0, giving "{100,0}"; before
        // onCreate it gives "{100,null}".
        return "{100," + banView?.height + "}"
    }

    override fun showBanner(params: String) {
        // Every call starts a fresh ad request rather than reusing an earlier load.
        showStatus = true
        this.param = params
        load()
    }

    override fun hideBanner() {
        close()
    }

    override fun destroyBanner() {
        // Only the loader reference is dropped. A banner already attached stays in the root view.
        onDestroy()
    }

    override fun isBannerShown(): Boolean {
        // The banner counts as shown only if the view is attached and visible up its ancestor
        // chain.
        return isLoaded && banView != null && banView!!.isShown
    }
}
