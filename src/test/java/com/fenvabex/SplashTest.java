/*
 * Checks how the splash screen hands over to the game activity. Before consent the handover is
 * immediate. When the splash ad never ends, a 10 s timeout ends it, but the timeout runs only
 * while the splash is started and holds focus. Consent is given on a first launch so that the
 * relaunch shows a splash ad, with the splash view set to fail.
 */
package com.fenvabex;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;

import com.huawei.openalliance.ad.views.PPSSplashView;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends AppTestBase {

    @Test
    public void withSplashAdsOffTheGameStartsAtOnce() {
        host.launch();
        assertNotNull("AdManager is not initialised before consent", host.gameActivity());
    }

    @Test
    public void aSplashAdThatNeverEndsGivesWayAfterTenSeconds() {
        host.launch().advance(500).click(AlertDialog.BUTTON_POSITIVE);
        PPSSplashView.setFail(true);
        // 9.5 s falls before the timeout and 10.5 s after it.
        host.relaunch().advance(9500);
        assertNull(host.gameActivity());
        host.advance(1000);
        assertNotNull(host.gameActivity());
        assertFalse(host.gameActivity().isFinishing());

        host.relaunch();
        // Without focus, 10.5 s pass and no game activity starts; once focus returns, it starts
        // within 1 s.
        host.controllerOf(host.first()).windowFocusChanged(false);
        host.advance(10500);
        assertNull("without focus the timeout waits", host.gameActivity());
        host.controllerOf(host.first()).windowFocusChanged(true);
        host.advance(1000);
        assertNotNull(host.gameActivity());
    }

    @Test
    public void aStoppedSplashWaitsAndMovesOnWhenRestarted() {
        host.launch().advance(500).click(AlertDialog.BUTTON_POSITIVE);
        PPSSplashView.setFail(true);
        host.relaunch();
        ActivityController<?> splash = host.controllerOf(host.first());
        splash.pause().stop();
        host.advance(11000);
        assertNull("a stopped splash does not time out", host.gameActivity());
        splash.restart().start().resume();
        host.advance(100);
        assertNotNull(host.gameActivity());
        assertTrue(splash.get().isFinishing());
    }
}
