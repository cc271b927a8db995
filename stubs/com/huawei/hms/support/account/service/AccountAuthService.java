// Stand-in for HMS account: silent sign-in fails with 2001 "not logged in" unless AccountAuthManager.setSignedIn(true);
// the sign-in screen is SignInActivity; signOut succeeds (and signs out) unless AccountAuthManager.setSignOutErrorCode.
package com.huawei.hms.support.account.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.SignInActivity;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.client.Status;

public class AccountAuthService {
    private final Activity activity;

    public AccountAuthService(Activity activity) {
        this.activity = activity;
    }

    public Task<AuthAccount> silentSignIn() {
        if (AccountAuthManager.isSignedIn()) {
            return Task.completeLater(new AuthAccount(), null);
        }
        return Task.completeLater(null, new ApiException(new Status(2001, "not logged in", null)));
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }

    public Task<Void> signOut() {
        int code = AccountAuthManager.getSignOutErrorCode();
        if (code != 0) {
            return Task.completeLater(null, new ApiException(new Status(code, "sign-out failed", null)));
        }
        AccountAuthManager.setSignedIn(false);
        return Task.completeLater(null, null);
    }
}
