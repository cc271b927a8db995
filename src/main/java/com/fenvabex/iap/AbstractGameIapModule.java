/*
 * Base for purchase modules and store of the purchase rule. The purchase calls do nothing here,
 * and a subclass overrides them. The rule lives in a private SharedPreferences file, and each
 * read() builds a fresh object from it, so values changed through the setters are seen elsewhere
 * only after commit(). AdManager reads the rule anew each time it checks whether an ad type is
 * enabled.
 */
package com.fenvabex.iap;

import android.content.Context;
import android.content.SharedPreferences;

import com.fenvabex.modules.IModule;
import com.fenvabex.modules.ModuleProvider;

/**
 * Base of a channel's purchase module. The game reaches these calls through GameIap.
 */
public abstract class AbstractGameIapModule implements IModule {

    /**
     * @param productInfo the product id, optionally followed by ",extra"
     */
    protected void doPurchase(String productInfo) {
    }

    protected void checkUnFinishOrder() {
    }

    /**
     * The purchase rule, as last committed; AdManager reads it.
     */
    protected PurchaseRule getRule() {
        // Reads the preferences afresh on each call through ModuleProvider's application; while
        // that application is null, this throws NullPointerException.
        return PurchaseRule.read();
    }

    /**
     * What purchases have unlocked: kept in SharedPreferences by commit().
     */
    public static class PurchaseRule {
        private static final String PREFS_NAME = "purchase_rule";

        private boolean purchased;
        private boolean disableBanner;
        private boolean disableInterstitial;
        private boolean disableSplashAd;

        /**
         * Keys that were never written read as false, so before any commit nothing is purchased
         * and no ad type is disabled.
         */
        public static PurchaseRule read() {
            SharedPreferences preferences = preferences();
            PurchaseRule rule = new PurchaseRule();
            rule.purchased = preferences.getBoolean("purchased", false);
            rule.disableBanner = preferences.getBoolean("disableBanner", false);
            rule.disableInterstitial = preferences.getBoolean("disableInterstitial", false);
            rule.disableSplashAd = preferences.getBoolean("disableSplashAd", false);
            return rule;
        }

        private static SharedPreferences preferences() {
            return ModuleProvider.get().getApplication().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        }

        /**
         * Setters change only this object and return it for chaining; nothing is stored until
         * commit().
         */
        public PurchaseRule setPurchased(boolean purchased) {
            this.purchased = purchased;
            return this;
        }

        public PurchaseRule setDisableBanner(boolean disableBanner) {
            this.disableBanner = disableBanner;
            return this;
        }

        public PurchaseRule setDisableInterstitial(boolean disableInterstitial) {
            this.disableInterstitial = disableInterstitial;
            return this;
        }

        public PurchaseRule setDisableSplashAd(boolean disableSplashAd) {
            this.disableSplashAd = disableSplashAd;
            return this;
        }

        public boolean isDisableBanner() {
            return disableBanner;
        }

        public boolean isDisableInterstitial() {
            return disableInterstitial;
        }

        public boolean isDisableSplashAd() {
            return disableSplashAd;
        }

        /**
         * apply() writes to disk asynchronously but updates the in-memory preferences at once, so
         * a read() right after commit() already sees the new values.
         */
        public void commit() {
            preferences().edit().putBoolean("purchased", purchased)
                    .putBoolean("disableBanner", disableBanner)
                    .putBoolean("disableInterstitial", disableInterstitial)
                    .putBoolean("disableSplashAd", disableSplashAd).apply();
        }
    }
}
