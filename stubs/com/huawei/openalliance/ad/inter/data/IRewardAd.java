// Stand-in for the ad SDK's reward ad: its state, and show() to play it.
package com.huawei.openalliance.ad.inter.data;

import android.app.Activity;

import com.huawei.openalliance.ad.inter.listeners.IRewardAdStatusListener;

public interface IRewardAd {
    boolean isExpired();

    boolean isValid();

    boolean hasShown();

    void show(Activity activity, IRewardAdStatusListener listener);
}
