// Stand-in for the device advertising id (OAID) SDK: one random id per install, kept in SharedPreferences.
package com.fenvabex.mdidsupport;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class MdidSupport {
    private static volatile String oaid;

    public static void init(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("mdid_support", Context.MODE_PRIVATE);
        String id = prefs.getString("oaid", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("oaid", id).apply();
        }
        oaid = id;
    }

    public static String getOaid() {
        return oaid;
    }

    // forgets the id in memory (as before init); the stored one stays
    public static void reset() {
        oaid = null;
    }
}
