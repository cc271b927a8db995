package com.fenvabex.ads.manager;

import com.fenvabex.iap.AbstractGameIapModule;
import com.fenvabex.utils.LogUtils;

/**
 * Ad switches and rules. The ads module registers the default rules of each type; with no rules
 * served for this channel the defaults are the effective rules. Every ad type stays off until
 * init(), which runs after privacy consent, and a type the purchase rule disables stays off.
 */
public class AdManager {

    private static AdManager instance;
    private static boolean debugModule;

    private boolean initialized;
    private InterstitialRulesBean interstitialRules;
    private RewardedAdRulesBean rewardedAdRules;

    public static synchronized AdManager get() {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public static void setDebugModule(boolean debug) {
        debugModule = debug;
    }

    public static void init() {
        get().initialized = true;
        if (debugModule) {
            LogUtils.D("AdManager init.");
        }
    }

    public void setDefaultInterstitialRules(InterstitialRulesBean rules) {
        interstitialRules = rules;
    }

    public InterstitialRulesBean getInterstitialRules() {
        return interstitialRules;
    }

    public void setDefaultRewardedAdRules(RewardedAdRulesBean rules) {
        rewardedAdRules = rules;
    }

    public RewardedAdRulesBean getRewardedAdRules() {
        return rewardedAdRules;
    }

    public boolean isEnableSplashAd() {
        return initialized && !AbstractGameIapModule.PurchaseRule.read().isDisableSplashAd();
    }

    public boolean isEnableBannerAd() {
        return initialized && !AbstractGameIapModule.PurchaseRule.read().isDisableBanner();
    }

    public boolean isEnableInterstitialAd() {
        return initialized && !AbstractGameIapModule.PurchaseRule.read().isDisableInterstitial();
    }

    public boolean isEnableRewardedAd() {
        return initialized;
    }
}
