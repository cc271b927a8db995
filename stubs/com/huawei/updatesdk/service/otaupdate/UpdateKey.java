// Stand-in for the update SDK: extra keys of the update check result.
package com.huawei.updatesdk.service.otaupdate;

public final class UpdateKey {
    public static final String INFO = "updatesdk_update_info";

    private UpdateKey() {
    }
}
