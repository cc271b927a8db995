// Stand-in for the store's sign-in screen: the device has no account, so it finishes at once with RESULT_CANCELED.
package com.huawei.hms.support.account;

import android.app.Activity;
import android.os.Bundle;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
