/*
 * Wires HMS banner, native interstitial, rewarded video and a promotional interstitial into the
 * shared AbstractGameAdsModule hooks, and adds HMS game services on top. onApplicationCreate sets
 * up the HiAd SDK and registers the application with HMS. onActivityCreate then stores the
 * activity, starts game services and builds each ad wrapper using the rules read back from
 * AdManager. Interstitial pacing goes through AdsEventRecord: showInterstitial records each
 * exposure, and showMonetizeInterstitial and showPromoteInterstitial read those records. The ad
 * wrappers are null until onActivityCreate has run, so the other hooks depend on that call coming
 * first.
 */
package com.fenvabex.huaweigame;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.huawei.hms.api.HuaweiMobileServicesUtil;
import com.huawei.hms.jos.JosApps;
import com.huawei.openalliance.ad.inter.HiAd;
import com.fenvabex.MyApplication;
import com.fenvabex.ads.AbstractGameAdsModule;
import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.ads.manager.InterstitialRulesBean;
import com.fenvabex.ads.manager.RewardedAdRulesBean;
import com.fenvabex.huaweigamead.ads.HWGameGenBanAd;
import com.fenvabex.huaweigamead.ads.HWGameIds;
import com.fenvabex.huaweigamead.ads.HWGameNativeInterAd;
import com.fenvabex.huaweigamead.ads.HWGameRewardAd;
import com.fenvabex.huaweigamead.support.HmsGameManager;
import com.fenvabex.libhuaweigameservice.support.Constants;
import com.fenvabex.libpromo.IPromoteAdListener;
import com.fenvabex.libpromo.PromoteInterstitialAd;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.utils.AdsEventRecord;
import com.fenvabex.utils.LogUtils;
import com.fenvabex.utils.NetworkUtils;
import com.fenvabex.utils.ToastUtils;

import wj.utils.WJUtils;

/**
 * 华为渠道
 */

public class HWGameAdsModule extends AbstractGameAdsModule {

    /** banner */
    private HWGameGenBanAd mHwGenBanAd;
    /** 插屏 */
    private HWGameNativeInterAd mHwNativeInterAd;
    /** 奖励视频广告 */
    private HWGameRewardAd mHwRewardAd;

    /**
     * Set in onActivityCreate before any wrapper is built, because every wrapper and the game
     * manager receive this activity.
     */
    private Activity mActivity;
    /**
     * In seconds; showMonetizeInterstitial compares it with the milliseconds elapsed since the last
     * interstitial exposure.
     */
    private long interShowInterval;//广告展示间隔
    /**
     * These three values come from the effective interstitial rules and are used only when the
     * native interstitial is constructed. If the rules come back null, all three stay 0.
     */
    private int interCloseButtonCountDown;//倒计时
    private int interCloseButtonShowDelay;//关闭按钮显示延迟时间
    private int interCloseButtonScale;//关闭按钮大小

    /**
     * Period counted in interstitial exposures. With the default of 6, the promotional ad is due
     * on every sixth show.
     */
    private int promoShowTime;//控制推广ad展示的时机

    /**
     * Taken from the effective rewarded rules, which may differ from the false default. When true,
     * showRewardedAd grants the reward without playing an ad.
     */
    private boolean enableRewardImmediately;// 是否立即给予玩家奖励
    /**
     * Milliseconds of the last accepted showRewardedAd call. It starts at 0, so the first call
     * always passes the one-second gate.
     */
    private long lastClickTime = 0;
    /**
     * Null until onActivityCreate runs, which is why the resume and pause hooks check it.
     */
    private HmsGameManager hmsGameManager;

    /** 推广插屏广告 */
    private PromoteInterstitialAd mPromoteInterstitialAd;

    public HWGameAdsModule() {
        super();
        LogUtils.D("Welcome To HWGameAdsModule.");
    }

    @Override
    public void onApplicationCreate() {
        super.onApplicationCreate();
        MyApplication application = ModuleProvider.get().getApplication();
        // HiAd logging is switched on at INFO level before any ad view exists.
        HiAd.getInstance(application.getApplicationContext())
                .initLog(true, Log.INFO);
        // Huawei Init
        HuaweiMobileServicesUtil.setApplication(application);
    }

    @Override
    public void onActivityCreate() {
        super.onActivityCreate();
        // The activity must be stored first, because every step below reads mActivity.
        mActivity = ModuleProvider.get().getActivity();
        initGameManager();
        setInterParameter();
        setBannerParameter();
        setRewardParameter();
        initPromo();
    }

    /**
     * Starts loading the promotional ad at creation so it can already be loaded when
     * showPromoteInterstitial finds it due. The listener forwards shown, close and click events to
     * the Unity side with codes 119, 120 and 122 and the argument "2".
     */
    private void initPromo() {
        mPromoteInterstitialAd = new PromoteInterstitialAd(mActivity);
        mPromoteInterstitialAd.setClickClose(true);
        mPromoteInterstitialAd.loadAd();
        mPromoteInterstitialAd.setPromoteAdListener(new IPromoteAdListener() {
            @Override
            public void onShown() {
                WJUtils.sendMessageToCppOnlyUnity(119, "2");
            }

            @Override
            public void onClose() {
                WJUtils.sendMessageToCppOnlyUnity(120, "2");
            }

            @Override
            public void onClick() {
                WJUtils.sendMessageToCppOnlyUnity(122, "2");
            }
        });
    }

    private void setRewardParameter() {
        RewardedAdRulesBean rewardedAdRulesBean = new RewardedAdRulesBean();
        // Only the default is set here. The value actually used is read back on the next line, so
        // an override held by AdManager takes precedence.
        rewardedAdRulesBean.setEnableRewardImmediately(false);
        AdManager.get().setDefaultRewardedAdRules(rewardedAdRulesBean);
        enableRewardImmediately = AdManager.get().getRewardedAdRules().isEnableRewardImmediately();

        mHwRewardAd = new HWGameRewardAd(mActivity, HWGameIds.REWARD_VIDEO);
        mHwRewardAd.onCreate();

    }

    private void setBannerParameter() {
        mHwGenBanAd = new HWGameGenBanAd(mActivity, HWGameIds.GEN_BANNER);
        mHwGenBanAd.onCreate();


    }

    /**
     * Registers default rules: no countdown, no close-button delay, a 30-second interval, a
     * promotional ad every 6 exposures, type "pri" and button scale 100. The effective rules are
     * then read back. Those values must be read before the native interstitial is constructed,
     * because they are passed into its constructor.
     */
    private void setInterParameter() {
        InterstitialRulesBean interstitialRulesBean = new InterstitialRulesBean();
        interstitialRulesBean.setInterCountdown(0);
        interstitialRulesBean.setInterCloseButtonShowDelay(0);
        interstitialRulesBean.setInterShowInterval(30);
        interstitialRulesBean.setPromoteAdShowTime(6);
        interstitialRulesBean.setInterRulesType("pri");
        interstitialRulesBean.setInterCloseButtonScale(100);
        AdManager.get().setDefaultInterstitialRules(interstitialRulesBean);
        InterstitialRulesBean rulesBean = AdManager.get().getInterstitialRules();
        if (null != rulesBean) {
            interShowInterval = rulesBean.getInterShowInterval();
            interCloseButtonCountDown = rulesBean.getInterCountdown();
            interCloseButtonShowDelay = rulesBean.getInterCloseButtonShowDelay();
            interCloseButtonScale = rulesBean.getInterCloseButtonScale();
            promoShowTime = rulesBean.getPromoteAdShowTime();
        }
        mHwNativeInterAd = new HWGameNativeInterAd(mActivity, HWGameIds.NAT_INTER, interCloseButtonCountDown,
                interCloseButtonShowDelay, interCloseButtonScale);
        mHwNativeInterAd.onCreate();
    }

    private void initGameManager() {
        /*强制初始化joss应用和检查是否有游戏更新可升级*/
        JosApps.getJosAppsClient(mActivity).init();
        hmsGameManager = new HmsGameManager(mActivity);
        hmsGameManager.checkUpdate();
        hmsGameManager.gameLogin();
    }

    @Override
    public void onActivityResume() {
        super.onActivityResume();
        if (hmsGameManager != null) {
            hmsGameManager.showFloatWindow();
        }
    }

    @Override
    public void onActivityPause() {
        super.onActivityPause();
        if (hmsGameManager != null) {
            hmsGameManager.hideFloatWindow();
        }
    }

    @Override
    public void onActivityDestroy() {
        super.onActivityDestroy();
        // Assumes onActivityCreate has created all three wrappers.
        mHwNativeInterAd.destroyInterstitial();
        mHwGenBanAd.destroyBanner();
        mHwRewardAd.destroyRewardedAd();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both sign-in and certification results are only logged here. Every other request code is
        // ignored.
        switch (requestCode) {
            case Constants.REQUEST_SIGN_IN_LOGIN:
                LogUtils.D("game start login page..");
                break;
            case Constants.REQUEST_CERTIFICATION:
                LogUtils.D("game start certification page..");
                break;
            default:
                break;
        }
    }


    @Override
    protected boolean isInterstitialReady() {
        return mHwNativeInterAd.isInterstitialReady();
    }

    @Override
    protected void showInterstitial(int scene) {
        // Scene 2 returns before super is called and before an exposure is recorded, so the
        // promotional count does not move.
        if (scene == 2) {
            LogUtils.D("Game To Background Not Play Inter For Domestic.");
            return;
        }
        super.showInterstitial(scene);

        // Recorded after super returns. This count is what showPromoteInterstitial uses to decide
        // when the promotional ad is due.
        AdsEventRecord.get().recordAdExposureCount("interstitial");
    }

    @Override
    protected void showMonetizeInterstitial(int scene) {

        if (!AdManager.get().isEnableInterstitialAd()) {
            LogUtils.W("Ads Is Close");
            return;
        }
        // The interval is in seconds: with 30, a gap of 12000 ms is blocked. A zero or negative
        // gap, such as after a clock change, never blocks.
        long interLastTime = System.currentTimeMillis() - AdsEventRecord.get()
                .getAdLastExposureTime("interstitial");
        if (interLastTime > 0 && interLastTime < interShowInterval * 1000) {
            LogUtils.W("Inter Is Not Cd Finish");
            return;
        }

        LogUtils.D("Inter Is Show.");
        mHwNativeInterAd.showInterstitial();

    }

    @Override
    protected boolean showPromoteInterstitial(int sceneId) {
        // The next exposure's number decides the slot. With a recorded count of 5 and
        // promoShowTime 6, showNum is 6, so the promotional ad is due.
        int showNum = AdsEventRecord.get().getAdExposureCount("interstitial") + 1;
        if (showNum % promoShowTime == 0) {
            if (mPromoteInterstitialAd.isLoaded()) {
                LogUtils.D("Show Promo Ad");
                mPromoteInterstitialAd.show();
                return true;
            }
            // Due but not loaded: a new load starts and false is returned, so this slot passes
            // without a promotional ad.
            mPromoteInterstitialAd.loadAd();
        }
        LogUtils.W("Promo Inter Not Time Show");
        return false;
    }



    @Override
    protected boolean isRewardedAdReady() {

        if (!AdManager.get().isEnableRewardedAd()) {
            LogUtils.W("Ads Is Close");
            return false;
        }
        // A ready ad also needs a network connection. showRewardedAd does not check the connection
        // itself.
        return NetworkUtils.isInternetConnected() && mHwRewardAd.isRewardedAdReady();
    }

    @Override
    protected void showRewardedAd() {
        // Calls less than 1000 ms after the last accepted call are dropped without updating
        // lastClickTime. For example, calls at 0 ms, 600 ms and 1100 ms: only the first and the
        // third run.
        if (System.currentTimeMillis() - lastClickTime < 1000) {
            return;
        }
        LogUtils.D("Prevent malicious clicks :" + (System.currentTimeMillis() - lastClickTime));
        lastClickTime = System.currentTimeMillis();
        if (enableRewardImmediately) {
            // In this mode, messages 54, 53 and 55 are sent with "3" and no ad is shown. The
            // enable flag is not consulted.
            WJUtils.sendMessageToCpp(54, "3");
            WJUtils.sendMessageToCpp(53, "3");
            WJUtils.sendMessageToCpp(55, "3");
            return;
        }
        if (!AdManager.get().isEnableRewardedAd()) {
            LogUtils.W("Ads Is Close");
            return;
        }

        if (mHwRewardAd.isRewardedAdReady()) {
            mHwRewardAd.showRewardedAd();
        } else {
            // Shows a toast telling the player no ad is available and to try again later.
            ToastUtils.show("暂无广告，请稍后再试.");
        }


    }

    @Override
    protected void showBanner(String args) {
        // While banners are disabled, both showing and hiding are skipped, so a banner already on
        // screen stays visible.
        if (!AdManager.get().isEnableBannerAd()) {
            LogUtils.W("Ads Is Close");
            return;
        }
        mHwGenBanAd.showBanner(args);


    }

    @Override
    protected void hideBanner() {

        if (!AdManager.get().isEnableBannerAd()) {
            LogUtils.W("Ads Is Close");
            return;
        }

        mHwGenBanAd.hideBanner();

    }

    @Override
    protected boolean bannerIsShown() {
        // True only when an ad has loaded and the container is actually on screen.
        return mHwGenBanAd.isBannerShown();
    }

    @Override
    protected String getBannerSize() {
        return mHwGenBanAd.getBannerSize();
    }

    @Override
    protected void removeAllAds() {
        super.removeAllAds();

    }


}
