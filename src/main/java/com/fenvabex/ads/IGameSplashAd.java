/*
 * Splash ad contract: showing and destroying the splash ad.
 */
package com.fenvabex.ads;

public interface IGameSplashAd {

    void showSplash();

    void destroySplash();
}
