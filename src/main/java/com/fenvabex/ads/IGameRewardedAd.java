/*
 * Rewarded ad contract: show, readiness, destroy and a cache check.
 */
package com.fenvabex.ads;

public interface IGameRewardedAd {

    void showRewardedAd();

    boolean isRewardedAdReady();

    void destroyRewardedAd();

    void doCacheCheck();
}
