/*
 * Reads the com.huawei.hms.client.appid meta-data value through MetaDataUtils on first access,
 * then reuses that value.
 */
package com.fenvabex.libhuaweiappiap

import com.fenvabex.utils.MetaDataUtils

class HuaWeiAppIds {
    companion object {
        val HW_APP_ID: String by lazy {
            MetaDataUtils.getValueCaseToString("com.huawei.hms.client.appid")
        }
    }
}
