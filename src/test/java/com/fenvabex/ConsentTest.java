/*
 * Checks under Robolectric how the privacy question on the game activity gates the SDKs.
 * Promotion, tracking and banner ads stay off until the player agrees, and an answer is kept
 * across relaunches on the same data. An unanswered question is asked again on the next launch. As
 * the assertions show, PPManager's status is 0 when unanswered, 1 after agreement and 2 after
 * refusal.
 */
package com.fenvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.libpromo.PromoteSDK;
import com.fenvabex.privacypolicy.PPManager;
import com.fenvabex.statistics.FenvabexTracking;

import org.junit.Test;

public class ConsentTest extends AppTestBase {

    @Test
    public void privacySdksWaitForConsentAndStartOnAgreement() {
        host.launch().advance(500);
        assertNotNull("the game activity asks", host.latestDialog());
        assertSdksStarted(false);

        host.click(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, PPManager.getStatus());
        assertSdksStarted(true);

        // 3 s gives the splash ad, now allowed by consent, time to hand over to the game activity.
        host.relaunch().advance(3000);
        assertNotNull("the splash ad has given way", host.gameActivity());
        assertNull("an answered question is not asked again", host.latestDialog());
        assertSdksStarted(true);
    }

    @Test
    public void refusalIsKeptAndLeavesTheSdksOff() {
        host.launch().advance(500).click(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(2, PPManager.getStatus());
        assertSdksStarted(false);

        host.relaunch().advance(500);
        assertNotNull(host.gameActivity());
        assertNull(host.latestDialog());
        assertEquals(2, PPManager.getStatus());
        assertSdksStarted(false);
    }

    @Test
    public void anUnansweredQuestionIsAskedAgainOnTheNextGameActivity() {
        host.launch().advance(500);
        host.gameActivity().finish();
        host.advance(100);
        assertNull("released with the game activity", host.latestDialog());

        host.relaunch().advance(500);
        assertNotNull(host.latestDialog());
        assertEquals(0, PPManager.getStatus());
    }

    private void assertSdksStarted(boolean started) {
        assertEquals(started, PromoteSDK.isInit());
        assertEquals(started, FenvabexTracking.isInit());
        assertEquals(started, AdManager.get().isEnableBannerAd());
        // Rewarded ads are only required to be off without consent; with consent this check always
        // passes.
        assertTrue(started || !AdManager.get().isEnableRewardedAd());
    }
}
