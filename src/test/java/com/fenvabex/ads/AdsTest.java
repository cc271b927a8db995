/*
 * Drives GameAds under Robolectric and checks what reaches the game: WJUtils message ids, log
 * lines under the WJUtilsAndroid tag, toasts, and views added to the activity. Each test launches
 * with or without consent and then covers one rule. The rules are: switches tied to consent and
 * the purchase rule, banner placement and daily limit, the interstitial's countdown, cooldown and
 * promotion slot, rewarded readiness and throttle, load retries, and the splash ad on relaunch.
 */
package com.fenvabex.ads;

import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvabex.AppActivity;
import com.fenvabex.AppHost;
import com.fenvabex.AppTestBase;
import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.huaweigamead.R;
import com.fenvabex.iap.AbstractGameIapModule.PurchaseRule;
import com.fenvabex.utils.AdsEventRecord;
import com.fenvabex.utils.AdsUtils;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import wj.utils.WJUtils;

public class AdsTest extends AppTestBase {

    /**
     * Expected toast text after a failed rewarded load, or when a rewarded show finds no ad ready.
     */
    private static final String NO_AD = "暂无广告，请稍后再试.";

    @Test
    public void adSwitchesFollowConsentAndThePurchaseRule() {
        host.launch().advance(500);
        AdManager ads = AdManager.get();
        // Before consent every ad type is off, so showBanner logs no load.
        assertFalse(ads.isEnableBannerAd() || ads.isEnableInterstitialAd() || ads.isEnableRewardedAd()
                || ads.isEnableSplashAd());
        GameAds.showBanner("top");
        host.advance(100);
        assertEquals(0, logs("OnAdLoaded"));

        host.click(BUTTON_POSITIVE);
        assertTrue(ads.isEnableBannerAd() && ads.isEnableInterstitialAd() && ads.isEnableRewardedAd()
                && ads.isEnableSplashAd());
        // The purchase rule turns banners and interstitials off while rewarded and splash ads stay
        // on; the calls after it must log neither a load nor a show.
        PurchaseRule.read().setDisableBanner(true).setDisableInterstitial(true).commit();
        assertFalse(ads.isEnableBannerAd() || ads.isEnableInterstitialAd());
        assertTrue(ads.isEnableRewardedAd() && ads.isEnableSplashAd());
        GameAds.showBanner("top");
        GameAds.showInterstitial(1);
        host.advance(500);
        assertEquals(0, logs("OnAdLoaded") + logs("Inter Is Show."));
    }

    @Test
    public void bannerShowsInTheSdkFrameAtTopOrBottomAndHides() {
        launchAgreed();
        GameAds.showBanner("top");
        host.advance(100);
        ViewGroup frame = AdsUtils.getSDKViewFrame();
        assertSame(content(), frame.getParent());
        View banner = frame.getChildAt(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertTrue(GameAds.bannerIsShown());
        // getRules holds RelativeLayout.TRUE (-1) for a rule that is set and 0 otherwise, so
        // moving the banner to the bottom clears the top rule.
        assertEquals(RelativeLayout.TRUE, rules(banner)[RelativeLayout.ALIGN_PARENT_TOP]);
        GameAds.showBanner("bottom");
        host.advance(100);
        assertEquals(0, rules(banner)[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules(banner)[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals("{100,50}", GameAds.getBannerSize());
        GameAds.hideBanner();
        assertEquals(View.GONE, banner.getVisibility());
        assertFalse(GameAds.bannerIsShown());
    }

    @Test
    public void bannerLoadsStopPastTheDailyLimitAndResetNearMidnight() {
        TimeZone zone = TimeZone.getDefault();
        try {
            launchAgreed();
            // Fixing the zone near local noon keeps the count from resetting during the loop: the
            // 22 calls give 21 loads and one limit line.
            TimeZone.setDefault(localTime(12));
            for (int i = 0; i < 22; i++) {
                GameAds.showBanner("bottom");
                host.advance(50);
            }
            assertEquals(21, logs("OnAdLoaded"));
            assertEquals(1, logs("Banner Load Count 20 More Than Need Count."));
            // A zone where it is about midnight locally makes the next call reset the count and
            // load again, which gives 22 loads in all.
            TimeZone.setDefault(localTime(0));
            GameAds.showBanner("bottom");
            host.advance(100);
            assertEquals(1, logs("Reset Load Count."));
            assertEquals(22, logs("OnAdLoaded"));
        } finally {
            // The default zone is shared by the whole JVM, so it is restored even when an
            // assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void interstitialShowsTheNativeAdWithCloseCountdownAndReportsShowAndClose() {
        launchAgreed();
        // An argument of 2 shows nothing: no message reaches the game and no exposure is counted.
        GameAds.showInterstitial(2);
        host.advance(500);
        assertTrue(WJUtils.getMessages().isEmpty());
        assertEquals(0, AdsEventRecord.get().getAdExposureCount("interstitial"));

        GameAds.showInterstitial(1);
        // The native ad loads off the main thread, so await polls until show message 119 arrives.
        host.await(() -> ids().contains(119));
        assertEquals("sendMessageToCppOnlyUnity:119,2", WJUtils.getMessages().get(0).toString());
        ImageView image = host.gameActivity().findViewById(R.id.inter_iv);
        assertNotNull(image.getDrawable());
        TextView close = closeButton();
        // The close button counts down from 1 and becomes clickable only after 600 ms more.
        assertEquals("1", close.getText().toString());
        assertFalse(close.isClickable());
        host.advance(600);
        assertTrue(close.isClickable());
        close.performClick();
        // Closing sends 120 after the 119 of the show and removes the ad's image view.
        assertEquals(List.of(119, 120), ids());
        assertNull(host.gameActivity().findViewById(R.id.inter_iv));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void interstitialWaitsThirtySecondsAfterTheCloseButtonButNotAfterAClick() {
        launchAgreed();
        GameAds.showInterstitial(1);
        host.await(() -> ids().contains(119));
        host.advance(600);
        closeButton().performClick();
        // The close time becomes the last exposure; waiting more than 100 ms of wall time makes
        // the next show measurably later.
        long closed = AdsEventRecord.get().getAdLastExposureTime("interstitial");
        host.await(() -> System.currentTimeMillis() - closed > 100);
        GameAds.showInterstitial(1);
        assertEquals(1, logs("Inter Is Not Cd Finish"));
        ((Map<String, Long>) AppHost.getField(AdsEventRecord.get(), "lastExposureTimes")).put("interstitial", closed - 30_000);
        // Moving the last exposure back by 30 s ends the cooldown, so this show goes through.
        GameAds.showInterstitial(1);
        host.await(() -> ids().size() == 3);
        // Clicking the ad itself sends 122, then 120 as the ad closes.
        host.gameActivity().findViewById(R.id.inter_pps_layout).performClick();
        assertEquals(List.of(119, 120, 119, 122, 120), ids());
        // After a click there is no cooldown: this show adds no cooldown line and is the third
        // "Inter Is Show.".
        GameAds.showInterstitial(1);
        assertEquals(1, logs("Inter Is Not Cd Finish"));
        assertEquals(3, logs("Inter Is Show."));
    }

    @Test
    public void everySixthInterstitialIsThePromotionOnceItHasLoaded() {
        launchAgreed();
        // Eleven shows 100 ms apart are all ordinary ads; the twelfth is the promotion, which logs
        // no "Inter Is Show." but still counts as an interstitial exposure, for 12.
        for (int i = 1; i <= 11; i++) {
            GameAds.showInterstitial(1);
            host.advance(100);
        }
        assertEquals(11, logs("Inter Is Show."));
        assertEquals(0, logs("Show Promo Ad"));
        int sent = ids().size();
        GameAds.showInterstitial(1);
        assertEquals(1, logs("Show Promo Ad"));
        assertEquals(11, logs("Inter Is Show."));
        ViewGroup content = content();
        // The promotion is the last child added to the content view; one click on it sends 119,
        // 122 and 120.
        content.getChildAt(content.getChildCount() - 1).performClick();
        assertEquals(List.of(119, 122, 120), ids().subList(sent, ids().size()));
        assertEquals(12, AdsEventRecord.get().getAdExposureCount("interstitial"));
    }

    @Test
    public void rewardedAdNeedsALoadAndAConnectionAndPlaysThrough() {
        launchAgreed();
        assertTrue(GameAds.isRewardedAdReady());
        GameAds.showRewardedAd();
        host.advance(100);
        // A single rewarded show sends these four ids in this order within 100 ms.
        assertEquals(List.of(54, 53, 55, 55), ids());
        assertEquals("sendMessageToCpp:54,3", WJUtils.getMessages().get(0).toString());
        ConnectivityManager network = (ConnectivityManager) host.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing the active network is enough to make readiness false.
        shadowOf(network).setActiveNetworkInfo(null);
        assertFalse(GameAds.isRewardedAdReady());
    }

    @Test
    public void rewardedShowIsDroppedWithinOneSecondOfTheLast() {
        launchAgreed();
        GameAds.showRewardedAd();
        host.advance(100);
        // A second show within 100 ms is dropped, so there are still four ids; after more than 1 s
        // of wall time, a third show adds four more.
        GameAds.showRewardedAd();
        host.advance(100);
        assertEquals(4, ids().size());
        long shown = System.currentTimeMillis();
        host.await(() -> System.currentTimeMillis() - shown > 1000);
        GameAds.showRewardedAd();
        host.advance(100);
        assertEquals(8, ids().size());
    }

    @Test
    public void failedLoadsRetryOnceAfterOneSecond() {
        // Rewarded loads fail from launch on, before consent. Each failure logs OnAdFailed:2 and
        // is retried once, 1 s later.
        RewardAdLoader.setFail(true);
        host.launch().advance(500);
        assertEquals(1, logs("OnAdFailed:2"));
        assertEquals(NO_AD, ShadowToast.getTextOfLatestToast());
        host.advance(1000);
        assertEquals(2, logs("OnAdFailed:2"));
        RewardAdLoader.setFail(false);
        host.advance(3000).click(BUTTON_POSITIVE);
        // After two failures there is no further retry, so no rewarded ad is ready: the show only
        // adds the second toast and sends nothing to the game.
        assertFalse(GameAds.isRewardedAdReady());
        GameAds.showRewardedAd();
        assertEquals(2, ShadowToast.shownToastCount());
        assertTrue(WJUtils.getMessages().isEmpty());

        // The failed interstitial load is the third OnAdFailed:2. Its retry 1 s later succeeds, so
        // readiness is false at 900 ms and true at 1200 ms. The pending show then arrives as the
        // single 119.
        NativeAdLoader.setFail(true);
        GameAds.showInterstitial(1);
        host.advance(100);
        assertEquals(3, logs("OnAdFailed:2"));
        NativeAdLoader.setFail(false);
        host.advance(800);
        assertFalse(GameAds.isInterstitialReady());
        host.advance(300);
        assertTrue(GameAds.isInterstitialReady());
        host.await(() -> ids().contains(119));
        assertEquals(List.of(119), ids());
    }

    @Test
    public void splashAdShowsAfterEarlierConsentAndTheGameFollowsItsDismissal() {
        launchAgreed();
        // Consent from the first launch lets the relaunch load a splash ad. The ad holds the game
        // back past 1 s and gives way by 2.5 s.
        host.relaunch().advance(1000);
        assertEquals(1, logs("OnAdLoaded:"));
        assertNull(host.gameActivity());
        host.advance(1500);
        AppActivity game = host.gameActivity();
        assertNotNull(game);

        // With the splash SDK unavailable, relaunch reaches a new game activity at once and loads
        // no further splash ad, so the count stays at 1.
        HiAdSplash.setUnavailable(true);
        host.relaunch();
        assertNotNull(host.gameActivity());
        assertNotSame(game, host.gameActivity());
        assertEquals(1, logs("OnAdLoaded:"));
    }

    private ViewGroup content() {
        return AdsUtils.getActivityRootViewGroup(host.gameActivity());
    }

    private TextView closeButton() {
        View ad = host.gameActivity().findViewById(R.id.inter_pps_layout);
        return (TextView) ((ViewGroup) ad.getParent()).getChildAt(1);
    }

    private static int[] rules(View view) {
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
    }

    private static List<Integer> ids() {
        List<Integer> ids = new ArrayList<>();
        for (WJUtils.Message message : WJUtils.getMessages()) {
            ids.add(message.id);
        }
        return ids;
    }

    /**
     * Counts exact matches only, so a line with extra text is not counted.
     */
    private static int logs(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WJUtilsAndroid")) {
            count += item.msg.equals(message) ? 1 : 0;
        }
        return count;
    }

    /** A zone in which it is now about this hour, local time. */
    private static TimeZone localTime(int hour) {
        long day = 24 * 3600_000L;
        // The offset that makes local time equal the given hour now, reduced modulo a day; for
        // example, hour 0 at 15:00 UTC gives floorMod(-15 h, 24 h) = 9 h.
        long offset = Math.floorMod(hour * 3600_000L - System.currentTimeMillis(), day);
        // Offsets of 12 h or more are made negative to stay within ±12 h: hour 12 at 20:00 UTC
        // gives 16 h, which is used as -8 h.
        return new SimpleTimeZone((int) (offset >= day / 2 ? offset - day : offset), "test");
    }
}
