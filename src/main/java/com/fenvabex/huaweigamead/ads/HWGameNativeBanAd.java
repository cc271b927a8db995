/*
 * Shows one native banner ad in a view that onCreate inflates once and attaches to the SDK view
 * frame. onCreate builds a loader for a single slot id with this object as listener, wires the
 * click and close handlers, and requests the first ad. onAdsLoaded then registers each returned ad
 * with the PPSNativeView and loads its first image. The flags isLoaded, isValid and isExpired,
 * written by the callbacks, gate showBanner and the readiness queries. Closing, failing, clicking
 * and showing each make another loadAds request while a loader exists.
 */
package com.fenvabex.huaweigamead.ads;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.openalliance.ad.inter.INativeAdLoader;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.data.INativeAd;
import com.huawei.openalliance.ad.inter.data.ImageInfo;
import com.huawei.openalliance.ad.inter.listeners.NativeAdListener;
import com.huawei.openalliance.ad.views.PPSNativeView;
import com.fenvabex.ads.CDCalculator;
import com.fenvabex.ads.IGameBanner;
import com.fenvabex.huaweigamead.R;
import com.fenvabex.utils.AdsUtils;
import com.fenvabex.utils.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.List;
import java.util.Map;

import wj.utils.WJUtils;

/**
 * 功 能：HWADS Banner
 */
public class HWGameNativeBanAd implements IGameBanner, NativeAdListener {

    private Activity mActivity;
    private INativeAdLoader banAdLoader;
    // ADS
    private View banView;
    private TextView bannerAdLogo;
    private PPSNativeView ppsLayoutBan;
    private ImageView bannerIv;
    private String mPosId;
    // isValid
    private boolean isLoaded;
    /**
     * Set from the last ad in the last non-empty list of a load callback, so when several ads
     * arrive only the final one decides what showBanner accepts.
     */
    private boolean isValid;
    private boolean isExpired;

    public HWGameNativeBanAd(Activity activity, String posId) {
        this.mActivity = activity;
        this.mPosId = posId;
    }

    public void onCreate() {
        // When the slot id is not allowed, nothing is built: the loader and view stay null, so
        // later load, close and showBanner calls request nothing and move no view.
        if (!HWGameIdIsValid.isAllowCreate(mPosId)) return;
        banAdLoader = new NativeAdLoader(mActivity, new String[]{mPosId});
        banAdLoader.setListener(this);

        banView = mActivity.getLayoutInflater().inflate(R.layout.bannerview, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bannerIv = banView.findViewById(R.id.banner);
        ImageView btnClose = banView.findViewById(R.id.banner_close);
        // Ad
        bannerAdLogo = banView.findViewById(R.id.ad_logo);

        ppsLayoutBan = banView.findViewById(R.id.pps_layout_banner);
        ppsLayoutBan.setOnNativeAdClickListener(new PPSNativeView.OnNativeAdClickListener() {
            @Override
            public void onClick(View view) {
                LogUtils.D("Click Banner");
                // A click notifies the native side and then requests a new ad at once, which on
                // success registers the view with the next ad.
                eventListener();
                if (null != banAdLoader)
                    banAdLoader.loadAds(HWGameOthers.DEVICE_TYPE, HWGameOthers.testOrFormal);
            }
        });
        AdsUtils.getSDKViewFrame().addView(banView, layoutParams);

        // 默认是隐藏的
        banView.setVisibility(View.GONE);
        btnClose.setVisibility(View.GONE);

        // 关闭 Banner 广告
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                close();
            }
        });
        // The first request is made only after the views are found, because onAdsLoaded writes
        // into bannerAdLogo, ppsLayoutBan and bannerIv.
        load();
    }

    public void onDestroy() {
        if (null != banAdLoader) {
            // Only the loader reference is dropped and the banner view stays in the SDK frame.
            // Every later load or click reload does nothing, because each checks the loader for
            // null.
            banAdLoader = null;
        }
    }

    @Override
    public void onAdsLoaded(Map<String, List<INativeAd>> map) {
        LogUtils.D("OnAdsLoaded, Ad.Size:" + map.size());
        isLoaded = true;
        for (String adId : map.keySet()) {
            List<INativeAd> nativeAds = map.get(adId);
            if (null == nativeAds || nativeAds.isEmpty()) {
                continue;
            }
            for (INativeAd nativeAd : nativeAds) {

                final List<ImageInfo> imageInfos = nativeAd.getImageInfos();
                isValid = nativeAd.isValid();
                isExpired = nativeAd.isExpired();

                if (!TextUtils.isEmpty(nativeAd.getAdSign())) {
                    // Only an ad sign of "2" switches the logo to the ad mark and tag background;
                    // any other or empty sign leaves the logo as inflated.
                    if ("2".equals(nativeAd.getAdSign())) {
                        bannerAdLogo.setText(R.string.ad_mark);
                        bannerAdLogo.setBackgroundResource(R.drawable.ad_native_tag_background);
                    }
                }

                // register ads
                ppsLayoutBan.register(nativeAd);
                nativeAd.setAutoDownloadApp(true);
                intoView(imageInfos);
            }
        }
    }

    private void intoView(List<ImageInfo> imageInfos) {
        // A null or empty list, or a null first entry, leaves the previous image in place; only
        // the first image of an ad is used.
        if (null != imageInfos && imageInfos.size() > 0) {
            ImageInfo imageInfo = imageInfos.get(0);
            if (null != imageInfo) {
                LogUtils.D("Banner ImageInfo:" + imageInfo.getUrl());
                Picasso.get().load(imageInfo.getUrl()).into(bannerIv);
            }
        }
    }

    @Override
    public void onAdFailed(int errorCode) {
        LogUtils.E("OnAdFailed:" + errorCode);
        // A failure hides the banner and, through close, immediately requests another ad.
        close();
    }

    public void load() {
        if (null != banAdLoader) {
            banAdLoader.loadAds(HWGameOthers.DEVICE_TYPE, HWGameOthers.testOrFormal);
        }
    }

    public void close() {
        // Clearing isLoaded makes isBannerReady and isBannerShown report false until the next
        // successful load.
        this.isLoaded = false;
        if (null != banView) {
            banView.setVisibility(View.GONE);
        }
        load();
    }

    @Override
    public void showBanner(String pos) {
        LogUtils.D("Banner:"+isExpired+"|"+isValid);
        // The view is aligned only when the last load gave a valid, unexpired ad and a non-empty
        // position is given; a new ad is requested afterwards in every case.
        if (isLoaded && !isExpired && isValid) {
            if (null != banView && !TextUtils.isEmpty(pos)) {
                AdsUtils.changeBannerTopOrBottomAlign(pos, banView);
            }
        }
        load();
    }


    @Override
    public void hideBanner() {
        close();
    }

    @Override
    public void destroyBanner() {
        onDestroy();
    }

    @Override
    public boolean isBannerShown() {
        return isLoaded && (null != banView && banView.isShown());
    }

    @Override
    public boolean isBannerReady() {
        return isLoaded;
    }

    @Override
    public String getBannerSize() {
        // Width is fixed at 100, and the height is read from the laid-out view, giving e.g.
        // "{100,150}". Before layout, or without a view, the height is 0.
        return "{100," + (null == banView ? 0 : banView.getHeight()) + "}";
    }

    /**
     * 事件监听
     */
    private void eventListener() {
        WJUtils.sendMessageToCppOnlyUnity(122, "1");
    }

    @Override
    public void setCDCalculator(CDCalculator value) {

    }



}
