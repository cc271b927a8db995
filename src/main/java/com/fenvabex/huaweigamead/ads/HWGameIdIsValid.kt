/*
 * Rejects the literal "****" and empty ids; the banner and splash classes both call it before
 * creating ads.
 */
package com.fenvabex.huaweigamead.ads

import android.text.TextUtils

class HWGameIdIsValid {
    companion object {
        /**
         * Checking ID is Valid.
         */
        @JvmStatic
        fun isAllowCreate(id: String): Boolean {
            return !TextUtils.equals("****", id) && !TextUtils.isEmpty(id) && !TextUtils.equals(
                null,
                id
            )
        }
    }
}
