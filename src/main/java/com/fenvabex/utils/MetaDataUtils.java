package com.fenvabex.utils;

import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.fenvabex.modules.ModuleProvider;

/**
 * Reads the application's manifest meta-data.
 */
public class MetaDataUtils {

    private static Bundle getMetaData() {
        Application application = ModuleProvider.get().getApplication();
        try {
            Bundle metaData = application.getPackageManager().getApplicationInfo(
                    application.getPackageName(), PackageManager.GET_META_DATA).metaData;
            return metaData == null ? new Bundle() : metaData;
        } catch (PackageManager.NameNotFoundException e) {
            return new Bundle();
        }
    }

    /**
     * The value as text, whatever its type; "" when the key is missing.
     */
    public static String getValueCaseToString(String key) {
        Object value = getMetaData().get(key);
        return value == null ? "" : value.toString();
    }

    /**
     * The string value, or null when the key is missing.
     */
    public static String getStringValue(String key) {
        return getMetaData().getString(key);
    }
}
