// Stand-in for HMS account: hands out sign-in services and holds the device's store account state,
// which the hwid stand-in shares. Default: not signed in.
package com.huawei.hms.support.account;

import android.app.Activity;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.service.AccountAuthService;

public final class AccountAuthManager {
    private static boolean signedIn;
    private static int signOutErrorCode;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(activity);
    }

    // Test knob: the store account is signed in, so silent sign-in succeeds.
    public static void setSignedIn(boolean value) {
        signedIn = value;
    }

    public static boolean isSignedIn() {
        return signedIn;
    }

    // Test knob: a non-zero code makes signOut fail with that code.
    public static void setSignOutErrorCode(int code) {
        signOutErrorCode = code;
    }

    public static int getSignOutErrorCode() {
        return signOutErrorCode;
    }

    public static void reset() {
        signedIn = false;
        signOutErrorCode = 0;
    }
}
