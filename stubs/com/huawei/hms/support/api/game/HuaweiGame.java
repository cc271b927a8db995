// Stand-in for HMS game API: the player certification check answers status 0 (not yet certified, with the
// CertificationActivity intent) unless a test set another status code.
package com.huawei.hms.support.api.game;

import android.content.Intent;

import com.huawei.hms.api.Api;
import com.huawei.hms.api.HuaweiApiClient;
import com.huawei.hms.support.api.client.PendingResult;
import com.huawei.hms.support.api.client.Status;

public final class HuaweiGame {
    public static final Api GAME_API = new Api();

    private static int certificationStatusCode;

    private HuaweiGame() {
    }

    // Test knob: the status code of the next certification checks (0 = not certified).
    public static void setCertificationStatusCode(int code) {
        certificationStatusCode = code;
    }

    public static void reset() {
        certificationStatusCode = 0;
    }

    public static final class HuaweiGameApi {
        private HuaweiGameApi() {
        }

        public static PendingResult<CertificateIntentResult> getPlayerCertificationIntent(HuaweiApiClient client) {
            Intent intent = null;
            if (certificationStatusCode == 0) {
                intent = new Intent(client.getContext(), CertificationActivity.class);
            }
            Status status = new Status(certificationStatusCode, "certification check", null);
            return new PendingResult<>(new CertificateIntentResult(status, intent));
        }
    }
}
