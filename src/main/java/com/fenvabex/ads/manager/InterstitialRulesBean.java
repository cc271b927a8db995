/*
 * Plain mutable holder of interstitial settings, filled through setters and read back through
 * getters; AdManager stores one as the default interstitial rules. No setter checks its value, so
 * any int, long or string is kept as given.
 */
package com.fenvabex.ads.manager;

/**
 * Interstitial rules: cool-down, close button and how often the promotion takes the slot.
 */
public class InterstitialRulesBean {

    /**
     * Until a setter runs, every numeric field is 0 and interRulesType is null; a reader has to
     * cope with both.
     */
    private int interCountdown;
    private int interCloseButtonShowDelay;
    private long interShowInterval;
    private int promoteAdShowTime;
    private String interRulesType;
    private int interCloseButtonScale;

    public int getInterCountdown() {
        return interCountdown;
    }

    public void setInterCountdown(int interCountdown) {
        this.interCountdown = interCountdown;
    }

    public int getInterCloseButtonShowDelay() {
        return interCloseButtonShowDelay;
    }

    public void setInterCloseButtonShowDelay(int interCloseButtonShowDelay) {
        this.interCloseButtonShowDelay = interCloseButtonShowDelay;
    }

    public long getInterShowInterval() {
        return interShowInterval;
    }

    public void setInterShowInterval(long interShowInterval) {
        this.interShowInterval = interShowInterval;
    }

    public int getPromoteAdShowTime() {
        return promoteAdShowTime;
    }

    public void setPromoteAdShowTime(int promoteAdShowTime) {
        this.promoteAdShowTime = promoteAdShowTime;
    }

    /**
     * A free-form string; nothing here limits it to known rule names.
     */
    public String getInterRulesType() {
        return interRulesType;
    }

    public void setInterRulesType(String interRulesType) {
        this.interRulesType = interRulesType;
    }

    public int getInterCloseButtonScale() {
        return interCloseButtonScale;
    }

    public void setInterCloseButtonScale(int interCloseButtonScale) {
        this.interCloseButtonScale = interCloseButtonScale;
    }
}
