/*
 * Tests HmsLogin directly on an already launched game, recording each listener callback as a
 * string in calls so their order can be asserted. seen is the log count taken after launch, so
 * newLogs() returns only the lines produced in the test itself. The sign-in state, the sign-out
 * error and update availability are set on the SDK classes before the HmsLogin calls.
 */
package com.fenvabex.libhuaweiappiap.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.fenvabex.AppTestBase;
import com.fenvabex.libhuaweiappiap.listener.HuaWeiAppLogin;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.support.account.AccountAuthManager;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class HmsLoginTest extends AppTestBase {

    private final List<String> calls = new ArrayList<>();
    private HmsLogin login;
    private int seen;

    @Before
    public void startGame() {
        launchAgreed();
        // Taken after launchAgreed so that lines logged during launch are excluded.
        seen = ShadowLog.getLogsForTag("WJUtilsAndroid").size();
        login = new HmsLogin(host.gameActivity(), new HuaWeiAppLogin() {
            public void onLoginSuccess() {
                calls.add("login");
            }

            public void onLoginFailed(int errorCode) {
                calls.add("login failed " + errorCode);
            }

            public void onLogOutSuccess() {
                calls.add("logout");
            }

            public void onLogOutFailed(int rtnCode) {
                calls.add("logout failed " + rtnCode);
            }
        });
    }

    private List<String> newLogs() {
        List<ShadowLog.LogItem> all = ShadowLog.getLogsForTag("WJUtilsAndroid");
        // Slices from the remembered count to the end of the current log list.
        return all.subList(seen, all.size()).stream().map(i -> i.msg).collect(Collectors.toList());
    }

    @Test
    public void loginWithoutAccountFailsThenOpensTheSignInScreenAndSignOutSucceeds() {
        login.gameLogin();
        // Without an account, gameLogin reports 2001 through onLoginFailed and still goes on to
        // start a screen.
        host.advance(200);
        // HWGameAdsModule names every result for 1002 the certification page.
        assertTrue(newLogs().contains("game start certification page.."));
        login.signOut();
        // signOut succeeds even without an account, and with no update available checkUpdate opens
        // no dialog.
        login.checkUpdate();
        host.advance(200);
        assertEquals(List.of("login failed 2001", "logout"), calls);
        assertTrue(newLogs().contains("Check Update Successful.but no update to need"));
        assertEquals(0, AppUpdateClient.getUpdateDialogCount());
    }

    @Test
    public void signedInLoginSucceedsSignOutErrorIsReportedAndAnUpdateIsOffered() {
        AccountAuthManager.setSignedIn(true);
        // An error code set for sign-out is passed unchanged to onLogOutFailed.
        AccountAuthManager.setSignOutErrorCode(907135700);
        AppUpdateClient.setUpdateAvailable(true);
        login.gameLogin();
        login.signOut();
        login.checkUpdate();
        // All three calls are made before a single advance, and the callbacks still arrive in call
        // order.
        host.advance(200);
        assertEquals(List.of("login", "logout failed 907135700"), calls);
        assertFalse(newLogs().contains("game start certification page.."));
        assertEquals(1, AppUpdateClient.getUpdateDialogCount());
    }
}
