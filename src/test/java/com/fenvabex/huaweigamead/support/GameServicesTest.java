/*
 * Checks what the launch sequence does with game services, using only the log lines under
 * WJUtilsAndroid, the update dialog counter and the float window flag on BuoyClient. Each test
 * sets the sign-in, update or certification state on the SDK classes before launchAgreed, because
 * these checks run during launch.
 */
package com.fenvabex.huaweigamead.support;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvabex.AppTestBase;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.game.HuaweiGame;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;
import java.util.stream.Collectors;

public class GameServicesTest extends AppTestBase {

    private static final String LOGIN_PAGE = "game start login page..";
    private static final String CERT_PAGE = "game start certification page..";

    /**
     * Every message logged under the tag, in the order it was logged.
     */
    private static List<String> logs() {
        return ShadowLog.getLogsForTag("WJUtilsAndroid").stream().map(i -> i.msg).collect(Collectors.toList());
    }

    @Test
    public void launchWithoutAccountOpensTheSignInScreenAndTogglesTheFloatWindow() {
        launchAgreed();
        // With no signed-in account, the launch logs failure code 2001 and opens the sign-in
        // screen but not the certification screen.
        assertTrue(logs().containsAll(List.of("Check Update Failed", "Game Login Failed.2001", LOGIN_PAGE)));
        assertFalse(logs().contains(CERT_PAGE));
        assertEquals(0, AppUpdateClient.getUpdateDialogCount());
        assertTrue(BuoyClient.isShown());

        // Pausing the game activity hides the float window, and resuming it shows the window
        // again.
        getInstrumentation().callActivityOnPause(host.gameActivity());
        assertFalse(BuoyClient.isShown());
        getInstrumentation().callActivityOnResume(host.gameActivity());
        assertTrue(BuoyClient.isShown());
    }

    @Test
    public void signedInUncertifiedPlayerGetsTheCertificationScreenAndTheUpdateDialog() {
        // Both flags are set before launch because sign-in and the update check run as part of it.
        AccountAuthManager.setSignedIn(true);
        AppUpdateClient.setUpdateAvailable(true);
        launchAgreed();
        assertEquals(1, AppUpdateClient.getUpdateDialogCount());
        assertTrue(logs().containsAll(List.of("Check Update Successful", "Game Login Successful.",
                "Check Certification Success,Player Not Certification,Start Intent", CERT_PAGE)));
        assertFalse(logs().contains(LOGIN_PAGE));
    }

    @Test
    public void signedInCertifiedPlayerOpensNoScreen() {
        AccountAuthManager.setSignedIn(true);
        // At launch, status code 7001 makes the player count as already certified.
        HuaweiGame.setCertificationStatusCode(7001);
        launchAgreed();
        assertTrue(logs().contains("Check Certification Success,Player Already Certification."));
        assertFalse(logs().contains(CERT_PAGE));
        assertFalse(logs().contains(LOGIN_PAGE));
    }
}
