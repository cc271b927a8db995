// Stand-in for HMS hwid sign-in: silent sign-in fails with 2001 "not logged in" unless AccountAuthManager.setSignedIn(true);
// the sign-in screen is the account stand-in's SignInActivity.
package com.huawei.hms.support.hwid.service;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.SignInActivity;
import com.huawei.hms.support.api.client.Status;
import com.huawei.hms.support.hwid.result.AuthHuaweiId;

public class HuaweiIdAuthService {
    private final Activity activity;

    public HuaweiIdAuthService(Activity activity) {
        this.activity = activity;
    }

    public Task<AuthHuaweiId> silentSignIn() {
        if (AccountAuthManager.isSignedIn()) {
            return Task.completeLater(new AuthHuaweiId(), null);
        }
        return Task.completeLater(null, new ApiException(new Status(2001, "not logged in", null)));
    }

    public Intent getSignInIntent() {
        return new Intent(activity, SignInActivity.class);
    }
}
