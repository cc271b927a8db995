// Stand-in for HMS JOS: init succeeds unless a test set an init error code; keeps the last AppParams for tests.
package com.huawei.hms.jos;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class JosAppsClient {
    private static int initErrorCode;
    private static AppParams lastAppParams;

    JosAppsClient() {
    }

    // Test knob: a non-zero code makes init fail with that code.
    public static void setInitErrorCode(int code) {
        initErrorCode = code;
    }

    // The params of the last init(AppParams), e.g. to fire their anti-addiction callback.
    public static AppParams getLastAppParams() {
        return lastAppParams;
    }

    public static void reset() {
        initErrorCode = 0;
        lastAppParams = null;
    }

    public Task<Void> init() {
        if (initErrorCode != 0) {
            return Task.completeLater(null, new ApiException(new Status(initErrorCode, "init failed", null)));
        }
        return Task.completeLater(null, null);
    }

    public Task<Void> init(AppParams params) {
        lastAppParams = params;
        return init();
    }
}
