// Stand-in for HMS utils: keeps the context HMS loads its resources from.
package com.huawei.hms.utils;

import android.content.Context;

public final class ResourceLoaderUtil {
    private static Context context;

    private ResourceLoaderUtil() {
    }

    public static void setmContext(Context c) {
        context = c;
    }
}
