/*
 * Tests HmsGameManager on an already launched game: init, player fetch, login, certification and
 * the update check, plus the dialogs that offer a retry or an exit. Error codes set on
 * JosAppsClient, PlayersClient and HuaweiGame steer each path. Outcomes are read from new log
 * lines, the latest dialog and whether the process was marked killed. In every dialog exercised
 * here, the negative button retries and the positive button ends the process, which ShadowProcess
 * records for the current pid.
 */
package com.fenvabex.libhuaweigameservice.support;

import static android.app.AlertDialog.BUTTON_NEGATIVE;
import static android.app.AlertDialog.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Process;

import com.fenvabex.AppTestBase;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.game.HuaweiGame;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.util.List;
import java.util.stream.Collectors;

public class GameServiceManagerTest extends AppTestBase {

    private HmsGameManager manager;
    private int seen;

    @Before
    public void startGame() {
        launchAgreed();
        // Counted after launch so that lines logged during launch are excluded from newLogs.
        seen = ShadowLog.getLogsForTag("WJUtilsAndroid").size();
        manager = new HmsGameManager(host.gameActivity());
    }

    private List<String> newLogs() {
        List<ShadowLog.LogItem> all = ShadowLog.getLogsForTag("WJUtilsAndroid");
        return all.subList(seen, all.size()).stream().map(i -> i.msg).collect(Collectors.toList());
    }

    // Runs the main looper task by task, as a retry loop never lets it go idle.
    private void runUntilLogged(String message) {
        // Capped at 100 tasks, so the assert fails instead of spinning forever if the line never
        // appears.
        for (int i = 0; i < 100 && !newLogs().contains(message); i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(newLogs().contains(message));
    }

    private String dialogMessage() {
        return shadowOf(host.latestDialog()).getMessage().toString();
    }

    /**
     * Becomes true once this pid is recorded as killed, and stays true until clearKilledProcesses.
     */
    private static boolean killed() {
        return ShadowProcess.wasKilled(Process.myPid());
    }

    @Test
    public void initHmsLogsInFetchesThePlayerChecksUpdateAndShowsTheFloatWindow() {
        AccountAuthManager.setSignedIn(true);
        // Resets the float window flag that launch set, so isShown proves that initHms shows the
        // window again.
        BuoyClient.reset();
        manager.initHms();
        host.advance(300);
        assertTrue(newLogs().containsAll(List.of("Init success", "Game Login Successful.",
                "Get player msg success", "Check Update Successful,But There Is No Update")));
        assertTrue(manager.getPlayerSuccess());
        assertTrue(BuoyClient.isShown());
        assertNull(host.latestDialog());
    }

    @Test
    public void retriedInitSucceedsOnceTheErrorClearsAndOffersTheUpdate() {
        AccountAuthManager.setSignedIn(true);
        AppUpdateClient.setUpdateAvailable(true);
        // This init error is retried rather than answered with a dialog, which keeps the looper
        // busy, so host.advance cannot be used until the error is cleared.
        JosAppsClient.setInitErrorCode(907135003);
        manager.initHms();
        runUntilLogged("Init failed : 907135003: init failed");
        assertFalse(BuoyClient.isShown());
        // Once the error is cleared, the next retry succeeds and runs the rest of the chain,
        // including the update offer.
        JosAppsClient.setInitErrorCode(0);
        host.advance(300);
        assertTrue(newLogs().containsAll(List.of("Init success", "Check Update Successful")));
        assertTrue(BuoyClient.isShown());
        assertEquals(1, AppUpdateClient.getUpdateDialogCount());
        assertNull(host.latestDialog());
    }

    @Test
    public void initErrorsAndAntiAddictionAskThenRetryOrExit() {
        AccountAuthManager.setSignedIn(true);
        // Code 7401 brings a dialog that asks the player to accept again or leave.
        JosAppsClient.setInitErrorCode(7401);
        manager.initHms();
        host.advance(200);
        assertEquals("您拒绝了华为联运隐私协议，请同意协议！否则将退出游戏。", dialogMessage());
        JosAppsClient.setInitErrorCode(0);
        // Negative retries init, now without the error, and the process survives.
        host.click(BUTTON_NEGATIVE);
        assertTrue(newLogs().contains("Init success"));
        assertFalse(killed());

        JosAppsClient.setInitErrorCode(7401);
        manager.initHms();
        // The same dialog again, but with the positive button, which ends the process.
        host.advance(200).click(BUTTON_POSITIVE);
        assertTrue(killed());

        // The killed flag persists, so it is cleared before each new case.
        ShadowProcess.clearKilledProcesses();
        // Any other init code, here 1, brings the network dialog, whose positive button also
        // exits.
        JosAppsClient.setInitErrorCode(1);
        manager.initHms();
        host.advance(200);
        assertEquals("请检查网络后重试", dialogMessage());
        host.click(BUTTON_POSITIVE);
        assertTrue(killed());

        ShadowProcess.clearKilledProcesses();
        // Calls the anti-addiction exit callback that the last init handed to JosAppsClient.
        JosAppsClient.getLastAppParams().getAntiAddictionCallback().onExit();
        assertTrue(dialogMessage().endsWith("即将退出游戏"));
        host.click(BUTTON_POSITIVE);
        assertTrue(killed());
    }

    @Test
    public void playerErrorsReinitLogOrExit() {
        AccountAuthManager.setSignedIn(true);
        PlayersClient.setErrorCode(7018);
        manager.initHms();
        // Code 7018 is logged and answered by running init again, so clearing it lets that second
        // init finish.
        runUntilLogged("error code:7018");
        PlayersClient.setErrorCode(0);
        host.advance(300);
        // Two successes: the original init and the one that followed 7018.
        assertEquals(2, newLogs().stream().filter("Init success"::equals).count());
        assertTrue(manager.getPlayerSuccess());

        PlayersClient.setErrorCode(7025);
        manager.getGamePlayer();
        host.advance(200);
        // Code 7025 only logs, clears the player flag and opens no dialog.
        assertTrue(newLogs().contains("Player is not age 18"));
        assertFalse(manager.getPlayerSuccess());
        assertNull(host.latestDialog());

        PlayersClient.setErrorCode(1);
        manager.getGamePlayer();
        host.advance(200);
        // Other player errors ask for a restart, and the positive button exits.
        assertEquals("获取玩家信息失败，请重启游戏", dialogMessage());
        host.click(BUTTON_POSITIVE);
        assertTrue(killed());
    }

    @Test
    public void failedLoginOffersTheSignInScreenOrExit() {
        // No account is signed in for this test, so login fails with 2001.
        manager.gameLogin();
        host.advance(200);
        assertTrue(newLogs().contains("Game login failed 2001"));
        assertEquals("登录失败，请重新登录或者退出游戏", dialogMessage());
        // Negative opens the sign-in screen instead of exiting.
        host.click(BUTTON_NEGATIVE);
        assertTrue(newLogs().contains("game start login page.."));
        assertFalse(killed());

        manager.gameLogin();
        host.advance(200).click(BUTTON_POSITIVE);
        assertTrue(killed());
    }

    @Test
    public void certificationOpensItsScreenOrAsksToRetryOrFetchesThePlayer() {
        // With the default status the player counts as uncertified, so the certification screen
        // starts.
        manager.startCertificationIntent();
        host.advance(200);
        assertTrue(newLogs().containsAll(List.of(
                "Check Certification Success,Player Not Certification,Start Intent", "game start certification page..")));

        // Here 7001 brings a retry dialog; the code is switched to 5 before pressing negative, so
        // the retry finds the player certified.
        HuaweiGame.setCertificationStatusCode(7001);
        manager.startCertificationIntent();
        host.advance(200);
        assertEquals("请确认网络正常，再进行实名认证", dialogMessage());
        HuaweiGame.setCertificationStatusCode(5);
        host.click(BUTTON_NEGATIVE).advance(200);
        assertTrue(newLogs().contains("Check Certification Success,Player Already Certification."));
        // Once the player is found certified, the manager fetches the player and sets the success
        // flag.
        assertTrue(manager.getPlayerSuccess());
        assertFalse(killed());
    }
}
