/*
 * Interstitial ad contract: show, readiness, destroy, a cache check and an injected cool-down
 * timer.
 */
package com.fenvabex.ads;

public interface IGameInterstitial {

    void showInterstitial();

    boolean isInterstitialReady();

    void destroyInterstitial();

    void doCacheCheck();

    void setCDCalculator(CDCalculator calculator);
}
