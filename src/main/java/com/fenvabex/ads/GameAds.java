/*
 * Static entry points the game calls for banners, interstitials and rewarded ads. Each call looks
 * up the registered ads module afresh and forwards to it, so no module reference is cached and a
 * module registered later is still found.
 */
package com.fenvabex.ads;

import com.fenvabex.modules.IModule;
import com.fenvabex.modules.ModuleProvider;

/**
 * The game's ad calls (made through JNI), passed to the registered ads module.
 */
public class GameAds {

    /**
     * Scans the modules in the provider's current order and returns the first that extends
     * AbstractGameAdsModule. With none registered, every method below throws
     * IllegalStateException.
     */
    private static AbstractGameAdsModule module() {
        for (IModule module : ModuleProvider.get().getGameModules()) {
            if (module instanceof AbstractGameAdsModule) {
                return (AbstractGameAdsModule) module;
            }
        }
        throw new IllegalStateException("No ads module registered.");
    }

    public static void showBanner(String args) {
        module().showBanner(args);
    }

    public static void hideBanner() {
        module().hideBanner();
    }

    public static boolean bannerIsShown() {
        return module().bannerIsShown();
    }

    public static String getBannerSize() {
        return module().getBannerSize();
    }

    public static void showInterstitial(int scene) {
        module().showInterstitial(scene);
    }

    public static boolean isInterstitialReady() {
        return module().isInterstitialReady();
    }

    public static void showRewardedAd() {
        module().showRewardedAd();
    }

    public static boolean isRewardedAdReady() {
        return module().isRewardedAdReady();
    }

    public static void removeAllAds() {
        module().removeAllAds();
    }
}
