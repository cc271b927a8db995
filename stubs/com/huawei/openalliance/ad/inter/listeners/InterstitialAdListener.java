// Stand-in for the ad SDK's interstitial ad listener: a class whose callbacks do nothing until overridden.
package com.huawei.openalliance.ad.inter.listeners;

public abstract class InterstitialAdListener {
    public void onAdFailed(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }
}
