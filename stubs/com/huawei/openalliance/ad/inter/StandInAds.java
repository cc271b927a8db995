// Stand-in for the ad SDK's shared checks: slot id validity and the error codes the stand-ins answer.
package com.huawei.openalliance.ad.inter;

import android.text.TextUtils;

import java.util.Collection;

public final class StandInAds {
    public static final int ERROR_INVALID_ID = 1;
    public static final int ERROR_LOAD_FAILED = 2;

    private StandInAds() {
    }

    // 0 when there are ids, all non-empty and not "****", and no failure is forced; else the error code.
    public static int errorFor(boolean fail, Collection<String> ids) {
        if (ids == null || ids.isEmpty()) {
            return ERROR_INVALID_ID;
        }
        for (String id : ids) {
            if (TextUtils.isEmpty(id) || "****".equals(id)) {
                return ERROR_INVALID_ID;
            }
        }
        return fail ? ERROR_LOAD_FAILED : 0;
    }
}
