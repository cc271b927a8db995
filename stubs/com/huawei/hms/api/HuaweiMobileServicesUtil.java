// Stand-in for HMS core: takes the application HMS runs in; nothing here needs it.
package com.huawei.hms.api;

import android.app.Application;

public final class HuaweiMobileServicesUtil {
    private HuaweiMobileServicesUtil() {
    }

    public static void setApplication(Application app) {
    }
}
