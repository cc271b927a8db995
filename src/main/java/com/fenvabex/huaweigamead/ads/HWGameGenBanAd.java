/*
 * Manages an HMS PPS banner inside a hidden container added to the SDK view frame. showBanner
 * records the wish to show and a placement argument, then builds and loads a fresh banner view.
 * The load listener makes the container visible only if showing is still wanted when the ad
 * arrives. Loads are capped by a counter that resets inside a daily time window. With a disallowed
 * id the container is never created, and every public call then does nothing or reports an empty
 * size.
 */
package com.fenvabex.huaweigamead.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.huawei.openalliance.ad.inter.data.BannerSize;
import com.huawei.openalliance.ad.inter.listeners.BannerAdListener;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.fenvabex.ads.CDCalculator;
import com.fenvabex.ads.IGameBanner;
import com.fenvabex.huaweigamead.support.CurrentTimeScope;
import com.fenvabex.utils.ActivityUtils;
import com.fenvabex.utils.AdsUtils;
import com.fenvabex.utils.ConvertUtils;
import com.fenvabex.utils.LogUtils;

import wj.utils.WJUtils;

public class HWGameGenBanAd implements IGameBanner {
    private String mPosId;
    private Activity mActivity;
    private FrameLayout banContainer;
    private PPSBannerView ppsBannerView;
    /**
     * Set true by a successful load and false by a failure or a close; isBannerShown and
     * isBannerReady read it.
     */
    private boolean isLoaded;
    /**
     * Whether a caller still wants the banner. onAdLoaded checks it, so an ad that arrives after
     * hideBanner stays hidden.
     */
    private boolean showStatus;
    /*记录banner加载的次数*/
    private int banLoadCount;
    /**
     * Placement argument from the last showBanner call. It is passed to AdsUtils for top or bottom
     * alignment and skipped when empty.
     */
    private String param;

    public HWGameGenBanAd(Activity activity, String posId) {
        mActivity = activity;
        mPosId = posId;
    }

    public void onCreate() {
        // With a disallowed id, banContainer stays null, so showBanner loads nothing.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) {
            return;
        }
        banContainer = new FrameLayout(mActivity);
        banContainer.setVisibility(View.GONE);
        AdsUtils.getSDKViewFrame().addView(banContainer);
    }

    private void createPPSBanner() {
        ppsBannerView =
                new PPSBannerView(mActivity);
        // Every load gets a new view, and any earlier view is removed so the container holds
        // exactly one.
        if (banContainer.getChildCount() != 0) {
            banContainer.removeAllViews();
        }
        banContainer.addView(ppsBannerView);
        ppsBannerView.setAdListener(bannerAdListener);
        ppsBannerView.setAdId(mPosId);
        ppsBannerView.setBannerRefresh(0);
        ppsBannerView.setBannerSize(BannerSize.BANNER);
        ppsBannerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.D("Click Banner.");
                eventListener();
            }
        });
    }

    private BannerAdListener bannerAdListener = new BannerAdListener() {
        @Override
        public void onAdFailedToLoad(int errorCode) {
            LogUtils.E("OnAdFailedToLoad:" + errorCode);
            isLoaded = false;
        }

        @Override
        public void onAdLoaded() {
            LogUtils.D("OnAdLoaded");
            isLoaded = true;
            if (showStatus && null != banContainer) {
                if (!TextUtils.isEmpty(param)) {
                    RelativeLayout.LayoutParams lp;
                    // At ROTATION_0, the size is the banner size's Code() and V() values, each
                    // divided by 3 and converted with dip2px. In any other rotation the container
                    // wraps its content.
                    if (ActivityUtils.getScreenOrientation(mActivity) == Surface.ROTATION_0) {
                        lp = new RelativeLayout.LayoutParams(ConvertUtils.dip2px((ppsBannerView.getBannerSize().Code() / 3.0F)),
                                ConvertUtils.dip2px((ppsBannerView.getBannerSize().V() / 3.0F)));
                    } else {
                        lp = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    }

                    banContainer.setLayoutParams(lp);
                    AdsUtils.changeBannerTopOrBottomAlign(param, banContainer);
                }

                banContainer.setVisibility(View.VISIBLE);
            }

        }

        @Override
        public void onAdClosed() {
            LogUtils.D("OnAdClosed");
            isLoaded = false;
            // A closed ad also clears showStatus and hides the container.
            hideBanner();
        }
    };

    private void onDestroy() {
        if (null != ppsBannerView) {
            // Only drops the reference; the view stays attached to the container.
            ppsBannerView = null;
        }
    }

    private void load() {
        /* 重置华为banner广告的预加载次数限制*/
        if (CurrentTimeScope.isCurrentInTimeScope(23, 59, 24, 1)) {
            LogUtils.D("Reset Load Count.");
            banLoadCount = 1;
        }
        // Starting from 0, loads run at counts 0 through 20, which is 21 loads. The call at 21 is
        // refused. After a reset to 1, 20 more loads are allowed.
        if (banLoadCount > 20) {
            LogUtils.D("Banner Load Count 20 More Than Need Count.");
            onDestroy();
            return;
        }
        banLoadCount++;
        createPPSBanner();
        if (null != ppsBannerView) {
            ppsBannerView.loadAd();
        }
    }

    public void showBanner(String type) {
        LogUtils.D("Show Banner.");
        this.showStatus = true;
        this.param = type;
        // Load
        if (null != banContainer) {
            // Each showBanner call triggers a new load, even if a banner is already loaded.
            load();
        }
    }

    public void hideBanner() {
        if (null != banContainer) {
            this.showStatus = false;
            banContainer.setVisibility(View.GONE);
        }
    }

    public void destroyBanner() {
        onDestroy();
    }

    public boolean isBannerShown() {
        return isLoaded && null != banContainer && banContainer.isShown();
    }

    public boolean isBannerReady() {
        return isLoaded;
    }

    /**
     * 获取banner尺寸
     */
    public String getBannerSize() {
        // Width is fixed at 100. Height is the container's pixel height, which is 0 before layout
        // or without a container.
        return "{100," + (null == banContainer ? 0 : banContainer.getHeight()) + "}";
    }

    // 平台U3d Native UI回调
    private void eventListener() {
        // Tells the Unity side about a banner click with code 122 and argument "1".
        WJUtils.sendMessageToCppOnlyUnity(122, "1");
    }



    @Override
    public void setCDCalculator(CDCalculator calculator) {

    }
}
