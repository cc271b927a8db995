/*
 * Lets an id through only when it is non-empty and not equal to the literal "****".
 */
package com.fenvabex.libhuaweiappiap

import android.text.TextUtils

internal class HuaWeiAppIdIsValid {
    companion object {
        fun isAllowCreate(id: String): Boolean {
            return (!TextUtils.equals("****", id) && !TextUtils.isEmpty(id) && !TextUtils.equals(null, id))
        }
    }
}
