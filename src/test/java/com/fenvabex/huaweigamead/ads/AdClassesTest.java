/*
 * Exercises the ad wrapper classes on a launched game activity, moving time forward with
 * host.advance and host.await. Each test builds an ad object from a slot id and calls its create,
 * show and hide methods. It then checks views in the shared SDK view frame, the readiness flags,
 * log lines under the WJUtilsAndroid tag and the messages WJUtils recorded. The two static helpers
 * read the RelativeLayout rules off a view and count exact log matches.
 */
package com.fenvabex.huaweigamead.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvabex.AppTestBase;
import com.fenvabex.ads.CDCalculator;
import com.fenvabex.huaweigamead.R;
import com.fenvabex.utils.AdsUtils;
import com.huawei.openalliance.ad.inter.InterstitialAd;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import wj.utils.WJUtils;

public class AdClassesTest extends AppTestBase {

    @Test
    public void nativeBannerLoadsAlignsTopOrBottomAndReloadsOnClose() {
        launchAgreed();
        Activity game = host.gameActivity();
        HWGameNativeBanAd banner = new HWGameNativeBanAd(game, HWGameIds.NAT_BANNER);
        banner.onCreate();
        // Loading finishes only as the clock is advanced, and 100 ms is enough here.
        host.advance(100);
        assertTrue(banner.isBannerReady());
        ImageView image = game.findViewById(R.id.banner);
        // The image arrives asynchronously, so the test polls until the drawable is set instead of
        // advancing a fixed time.
        host.await(() -> image.getDrawable() != null);
        assertNotNull(image.getDrawable());
        assertEquals(game.getString(R.string.ad_mark), ((TextView) game.findViewById(R.id.ad_logo)).getText());

        View view = game.findViewById(R.id.pps_layout_banner);
        // The banner view is attached directly under the shared SDK frame.
        assertEquals(AdsUtils.getSDKViewFrame(), view.getParent());
        banner.showBanner("top");
        // getRules holds RelativeLayout.TRUE (-1) for a verb that is set and 0 for one that is
        // not, so top placement shows up as TRUE at ALIGN_PARENT_TOP.
        assertEquals(RelativeLayout.TRUE, rules(view)[RelativeLayout.ALIGN_PARENT_TOP]);
        banner.showBanner("bottom");
        // Moving to the bottom must clear the old top rule as well as set the bottom one, or both
        // alignment rules would be active at once.
        assertEquals(0, rules(view)[RelativeLayout.ALIGN_PARENT_TOP]);
        assertEquals(RelativeLayout.TRUE, rules(view)[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        // The Java class never makes its view visible (reported).
        assertFalse(banner.isBannerShown());
        assertEquals("{100,0}", banner.getBannerSize());
        view.performClick();
        // A click forwards a message to the game, and it is the first message WJUtils recorded in
        // this test, hence index 0.
        assertEquals("sendMessageToCppOnlyUnity:122,1", WJUtils.getMessages().get(0).toString());

        banner.hideBanner();
        // Hiding drops the loaded ad, so readiness falls at once and the view goes GONE; advancing
        // another 100 ms shows that a reload follows.
        assertFalse(banner.isBannerReady());
        assertEquals(View.GONE, view.getVisibility());
        host.advance(100);
        assertTrue(banner.isBannerReady());
    }

    @Test
    public void videoInterstitialLoadsOnShowThenShowsAndRefreshesTheCooldownOnClose() {
        launchAgreed();
        HWGameVideoInterAd ad = new HWGameVideoInterAd(host.gameActivity(), HWGameIds.REWARDED_NATIVE_INTER);
        CDCalculator cooldown = new CDCalculator();
        ad.setCDCalculator(cooldown);
        long before = System.currentTimeMillis();
        // showInterstitial starts a load rather than showing at once, so the cooldown stays
        // untouched until the load completes.
        ad.showInterstitial();
        assertEquals(0, cooldown.getLastPlayFinishTime());
        host.advance(100);
        assertEquals(1, logs("Video inter is onAdLoaded"));
        // Completing the cycle stamps the finish time from the wall clock, so it is at least the
        // time captured before the call.
        assertTrue(cooldown.getLastPlayFinishTime() >= before);

        // From here every interstitial load fails, and a fresh CDCalculator keeps the earlier
        // stamp out of the check.
        InterstitialAd.setFail(true);
        CDCalculator failed = new CDCalculator();
        ad.setCDCalculator(failed);
        ad.showInterstitial();
        host.advance(100);
        // The expected text contains a full-width colon, and logs() compares whole strings, so it
        // has to be copied exactly.
        assertEquals(1, logs("Video inter is onAdFailed：2"));
        assertEquals(0, failed.getLastPlayFinishTime());
    }

    @Test
    public void invalidSlotIdsBuildNothingAndNeverBecomeReady() {
        launchAgreed();
        Activity game = host.gameActivity();
        ViewGroup frame = AdsUtils.getSDKViewFrame();
        int views = frame.getChildCount();
        // A slot id of **** and an empty one are both rejected before any view is built, so the
        // frame keeps its earlier child count.
        HWGameGenBanAd gen = new HWGameGenBanAd(game, "****");
        gen.onCreate();
        gen.showBanner("top");
        HWGameNativeBanAd banner = new HWGameNativeBanAd(game, "");
        banner.onCreate();
        banner.hideBanner();
        assertEquals(views, frame.getChildCount());
        assertEquals(List.of("{100,0}", "{100,0}"), List.of(gen.getBannerSize(), banner.getBannerSize()));

        HWGameRewardAd reward = new HWGameRewardAd(game, "****");
        reward.onCreate();
        reward.showRewardedAd();
        HWGameNativeInterAd inter = new HWGameNativeInterAd(game, "****", 0, 0, 100);
        inter.onCreate();
        inter.showInterstitial();
        HWGameVideoInterAd video = new HWGameVideoInterAd(game, "****");
        CDCalculator cooldown = new CDCalculator();
        video.setCDCalculator(cooldown);
        video.showInterstitial();
        // 3000 ms gives every pending load attempt time to report.
        host.advance(3000);
        assertFalse(banner.isBannerReady() || reward.isRewardedAdReady() || inter.isInterstitialReady());
        // This generic failure line appears exactly twice, alongside the video interstitial's own
        // two lines.
        assertEquals(2, logs("OnAdFailed:1"));
        assertEquals(1, logs("Please checking your manifest video inter ads id."));
        assertEquals(1, logs("Video inter is onAdFailed：1"));
        assertEquals(0, cooldown.getLastPlayFinishTime());
        // No ad event reached the game.
        assertEquals(List.of(), WJUtils.getMessages());
    }

    /**
     * The cast assumes the view sits in a RelativeLayout; params of any other parent type would
     * throw ClassCastException.
     */
    private static int[] rules(View view) {
        return ((RelativeLayout.LayoutParams) view.getLayoutParams()).getRules();
    }

    /**
     * Counts lines under WJUtilsAndroid whose text equals message exactly, unlike the prefix count
     * used in IapTest.
     */
    private static int logs(String message) {
        int count = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("WJUtilsAndroid")) {
            count += item.msg.equals(message) ? 1 : 0;
        }
        return count;
    }
}
