// Stand-in for the real-name certification screen: finishes at once with RESULT_CANCELED.
package com.huawei.hms.support.api.game;

import android.app.Activity;
import android.os.Bundle;

public class CertificationActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED);
        finish();
    }
}
