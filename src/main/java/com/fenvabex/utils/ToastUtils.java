/*
 * Shows a short toast with the given text on the application context.
 */
package com.fenvabex.utils;

import android.widget.Toast;

import com.fenvabex.modules.ModuleProvider;

public class ToastUtils {

    public static void show(String message) {
        Toast.makeText(ModuleProvider.get().getApplication(), message, Toast.LENGTH_SHORT).show();
    }
}
