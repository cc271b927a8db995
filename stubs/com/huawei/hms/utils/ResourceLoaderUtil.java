// Stand-in for HMS utils: takes the context HMS loads its resources from; nothing here needs it.
package com.huawei.hms.utils;

import android.content.Context;

public final class ResourceLoaderUtil {
    private ResourceLoaderUtil() {
    }

    public static void setmContext(Context c) {
    }
}
