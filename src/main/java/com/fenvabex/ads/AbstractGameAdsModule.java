package com.fenvabex.ads;

import com.fenvabex.modules.IModule;

/**
 * Base of a channel's ads module. The game reaches these calls through GameAds.
 */
public abstract class AbstractGameAdsModule implements IModule {

    protected abstract boolean isInterstitialReady();

    /**
     * A promotion takes the slot when it is its turn; otherwise the monetized interstitial.
     */
    protected void showInterstitial(int scene) {
        if (!showPromoteInterstitial(scene)) {
            showMonetizeInterstitial(scene);
        }
    }

    protected abstract boolean showPromoteInterstitial(int scene);

    protected abstract void showMonetizeInterstitial(int scene);

    protected abstract boolean isRewardedAdReady();

    protected abstract void showRewardedAd();

    protected abstract void showBanner(String args);

    protected abstract void hideBanner();

    protected abstract boolean bannerIsShown();

    protected abstract String getBannerSize();

    protected void removeAllAds() {
        hideBanner();
    }
}
