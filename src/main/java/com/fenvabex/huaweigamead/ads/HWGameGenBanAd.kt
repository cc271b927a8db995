/*
 * Shows a Huawei PPSBannerView inside a FrameLayout that onCreate adds to the SDK view frame,
 * where it stays hidden until an ad is wanted. showBanner saves the position parameter and calls
 * load. load either reshows a banner that is already loaded, or removes the old view and builds a
 * new one whose listener reports back. onAdLoaded marks the ad ready and calls showBan, which
 * sizes, aligns and reveals the container only while showStatus is true. These paths share
 * isLoaded, showStatus, param and a request counter; onCreate must run first because banContainer
 * is lateinit.
 */
package com.fenvabex.huaweigamead.ads

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.huawei.openalliance.ad.inter.data.BannerSize
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener
import com.huawei.openalliance.ad.inter.listeners.c
import com.huawei.openalliance.ad.views.PPSBannerView
import com.fenvabex.ads.CDCalculator
import com.fenvabex.ads.IGameBanner
import com.fenvabex.huaweigamead.support.CurrentTimeScope
import com.fenvabex.utils.ActivityUtils
import com.fenvabex.utils.AdsUtils
import com.fenvabex.utils.ConvertUtils
import com.fenvabex.utils.LogUtils

/**
 * 华为SDK方式的Banner广告
 **/
class HWGameGenBanAd(
    private val mActivity: Activity,
    private val mPosId: String,
    banRefreshInterval: Int,
    enableBanClickRefresh: Boolean
) : IGameBanner {

    /**
     * Assigned only in onCreate, so any method that touches it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var banContainer: FrameLayout// 广告
    private var ppsBannerView: PPSBannerView? = null
    /**
     * Set by onAdLoaded and cleared on load failure, on close and on click refresh; load reuses
     * the current banner only while this is true.
     */
    private var isLoaded = false // Banner广告是否加载好了

    /**
     * True between showBanner and hideBanner; showBan does nothing while it is false, so an ad
     * that loads after hideBanner stays hidden.
     */
    private var showStatus = false    //显示状态 不是指是否隐藏
    private var param: String? = ""   //位置参数
    /**
     * Starts at 1 and grows by one before each new banner request, so after 20 requests it reaches
     * 21 and load stops requesting until the time-scope reset sets it back to 1.
     */
    private var banLoadCount = 1

    private var bannerRefreshInterval = 0 // 刷新间隔（毫秒）
    private var enableBannerClickRefresh = false // 点击是否刷新广告

    init {
        bannerRefreshInterval = banRefreshInterval
        enableBannerClickRefresh = enableBanClickRefresh
    }

    //华为Banner回调
    private val bannerAdListener = object : BannerAdListener {
        override fun onAdFailedToLoad(errorCode: Int) {
            LogUtils.E("Gen Banner OnAdFailedToLoad:$errorCode")
            isLoaded = false
        }

        override fun onAdLoaded() {
            LogUtils.D("Gen Banner OnAdLoaded")
            isLoaded = true
            // Shows the fresh ad at once; showBan still checks showStatus first.
            showBan()
        }

        override fun onAdClosed() {
            LogUtils.D("Gen Banner OnAdClosed")
            isLoaded = false
            // Closing drops the view and hides the container; because isLoaded is now false, the
            // next load builds a new banner.
            onDestroy()
        }
    }

    fun onCreate() {
        // An invalid id only logs a warning; the container is still created and added.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) {
            LogUtils.W("Please Checking Your Manifest Banner Ads Id.")
        }
        banContainer = FrameLayout(mActivity)
        banContainer.visibility = View.GONE
        //首先获取整个界面添加到值
        val sdkViewFrame = AdsUtils.getSDKViewFrame()
        sdkViewFrame.addView(banContainer)
    }

    fun onDestroy() {
        ppsBannerView?.apply {
            removeAllViews()
        }
        ppsBannerView = null
        // Because of this, every fresh request starts invisible until onAdLoaded leads to showBan.
        banContainer.visibility = View.GONE
    }

    private fun createPPSBanner() {
        val bannerView = PPSBannerView(mActivity)
        // Removes any earlier banner view so the container holds at most one.
        if (banContainer.childCount != 0) {
            banContainer.removeAllViews()
        }
        banContainer.addView(bannerView)

        bannerView.apply {
            setAdListener(bannerAdListener)
            this.setAdId(mPosId)
            // Turns the millisecond interval into seconds by integer division: 30000 gives 30, and
            // anything under 1000 gives 0; in debug mode the refresh is always 0.
            this.setBannerRefresh(if (HWGameIds.IS_DEBUG) 0L else (bannerRefreshInterval / 1000).toLong())
            this.setBannerSize(BannerSize.BANNER)
            this.setOnBannerAdStatusTrackingListener(object : c {
                /**
                 * 点击了Banner广告
                 */
                override fun L() {
                    LogUtils.D("Gen Banner Click Banner.")
                    HWGameOthers.eventListener(
                        "banner",
                        "CLICK"
                    )  //点击统计

                    // Debug 状态下，不让刷新广告
                    if (!HWGameIds.IS_DEBUG) {
                        if (enableBannerClickRefresh) {
                            // Clearing isLoaded first makes load build a new banner instead of
                            // reshowing the cached one.
                            isLoaded = false
                            load()
                        }
                    }
                }

                override fun a() {
                }

                override fun D() {
                }

                override fun F() {
                }

                override fun onAdClosed() {

                }
            })
            // The result comes back through bannerAdListener; ppsBannerView is assigned only after
            // the request has started.
            loadAd()
        }
        ppsBannerView = bannerView
    }

    fun load() {
        // 计算当前是否需要重置广告显示次数
        if (CurrentTimeScope.isCurrentInTimeScope(
                23,
                59,
                24,
                1
            )
        ) {
            LogUtils.D("Gen Banner Reset Load Count.")
            banLoadCount = 1
        }

        // Over the cap, the current banner is torn down and nothing is requested.
        if (banLoadCount > 20) {
            LogUtils.D("Gen Banner Load Count 20 More Than Need Count.")
            onDestroy()
            return
        }
        // Debug 状态下 每次都加载
        if (HWGameIds.IS_DEBUG) {
            banLoadCount++
            onDestroy()
            createPPSBanner()
        } else {
            // 不是 Debug 状态下 如果 isLoaded 是 true 则取缓存的Banner广告
            if (isLoaded) {
                // Reuses the loaded banner without counting a new request.
                showBan()
            } else {
                banLoadCount++
                // 如果没有，重新请求
                onDestroy()// 销毁一次广告
                createPPSBanner()
            }
        }
    }

    private fun showBan() {
        if (showStatus) {
            // Layout and alignment need a non-empty param and a live banner view; without them,
            // the container is only made visible with its existing layout params.
            if (!TextUtils.isEmpty(param) && ppsBannerView != null) {
                var layoutParams: RelativeLayout.LayoutParams? = null
                // Orientation 0 gets a fixed size, where each bannerSize value divided by 3 is
                // passed through ConvertUtils.dip2px; any other orientation uses WRAP_CONTENT.
                if (ActivityUtils.getScreenOrientation(mActivity) == 0) {
                    val dip_width = ConvertUtils.dip2px(
                        mActivity,
                        ppsBannerView!!.bannerSize.Code() / 3f
                    )
                    val dip_height = ConvertUtils.dip2px(
                        mActivity,
                        ppsBannerView!!.bannerSize.V() / 3f
                    )
                    layoutParams = RelativeLayout.LayoutParams(dip_width, dip_height)
                } else {
                    layoutParams = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT
                    )
                }
                banContainer.layoutParams = layoutParams
                AdsUtils.changeBannerTopOrBottomAlign(param, banContainer)

            }
            banContainer.visibility = View.VISIBLE
        }
    }

    /**
     * 显示Banner广告
     *
     * @param params 位置参数
     */
    override fun showBanner(params: String?) {
        LogUtils.D("Gen Banner Show Banner.")
        // showStatus must be set before load so that showBan, reached directly or through
        // onAdLoaded, actually reveals the container.
        this.showStatus = true
        this.param = params
        load()
    }

    override fun hideBanner() {
        LogUtils.D("Gen Banner Hide Banner.")
        this.showStatus = false
        // Only hides the container; the banner view and isLoaded stay, so a later showBanner
        // reshows it without a new request.
        banContainer.visibility = View.GONE
    }

    override fun destroyBanner() {
        onDestroy()
    }

    override fun setCDCalculator(cdCalculator: CDCalculator?) {

    }

    override fun isBannerShown(): Boolean {
        if (isLoaded) {
            // View.isShown also needs every ancestor to be visible, not just the container.
            if (banContainer.isShown) {
                return true
            }
        }
        return false
    }

    override fun isBannerReady(): Boolean {
        return isLoaded
    }

    override fun getBannerSize(): String? {
        // Returns a string of the form {100,h}, where h is 55 passed through ConvertUtils.dip2px
        // for this activity.
        return "{" + 100 + "," + ConvertUtils.dip2px(mActivity, 55.0f) + "}"
    }
}
