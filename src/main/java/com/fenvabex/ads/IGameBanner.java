/*
 * Contract of a banner ad: show, hide, destroy, its state and size, plus an injected cool-down
 * timer.
 */
package com.fenvabex.ads;

public interface IGameBanner {

    void showBanner(String param);

    void hideBanner();

    void destroyBanner();

    boolean isBannerShown();

    boolean isBannerReady();

    /**
     * "{width,height}".
     */
    String getBannerSize();

    void setCDCalculator(CDCalculator calculator);
}
