/*
 * Holds one rewarded-ad switch, false until setEnableRewardImmediately sets it; AdManager keeps
 * one as the default rewarded rules.
 */
package com.fenvabex.ads.manager;

public class RewardedAdRulesBean {

    private boolean enableRewardImmediately;

    public boolean isEnableRewardImmediately() {
        return enableRewardImmediately;
    }

    public void setEnableRewardImmediately(boolean enableRewardImmediately) {
        this.enableRewardImmediately = enableRewardImmediately;
    }
}
