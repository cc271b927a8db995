// Stand-in for HMS game services: getGamePlayer succeeds with a Player unless a test set an error code.
package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.api.client.Status;

public class PlayersClient {
    private static int errorCode;

    PlayersClient() {
    }

    // Test knob: a non-zero code makes getGamePlayer fail with that code.
    public static void setErrorCode(int code) {
        errorCode = code;
    }

    public static void reset() {
        errorCode = 0;
    }

    public Task<Player> getGamePlayer() {
        if (errorCode != 0) {
            return Task.completeLater(null, new ApiException(new Status(errorCode, "get player failed", null)));
        }
        return Task.completeLater(new Player(), null);
    }
}
