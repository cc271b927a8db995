/*
 * Passes purchase requests on and relays their results to one HuaWeiAppPay listener. pay hands the
 * request map to IapRequestHelper, but only once setPayCallBack has stored a listener. The other
 * public methods take results from their callers and relay them to that listener. Both success
 * paths take productId out of a JSON string. checkPayByOnCreate looks up consumable in-app
 * purchases.
 */
package com.fenvabex.libhuaweiappiap.support

import com.huawei.hms.iap.IapClient
import com.fenvabex.libhuaweiappiap.listener.HuaWeiAppPay
import com.fenvabex.utils.LogUtils
import org.json.JSONException
import org.json.JSONObject

class HmsIap {
    private var payCallBack: HuaWeiAppPay? = null

    fun setPayCallBack(callBack: HuaWeiAppPay) {
        this.payCallBack = callBack
    }

    fun pay(map: Map<String, Any>) {
        // Without a listener the purchase is never started, so setPayCallBack must come before
        // pay.
        if (payCallBack == null) {
            LogUtils.E("Pay Call Back Is Null.")
            return
        }
        IapRequestHelper.createPurchaseIntent(map)
    }

    /**
     * Text that is not valid JSON is logged and gives null, so the listener then receives a null
     * product name.
     */
    private fun parseJExtReservedJson(jExtReservedStr: String?): String? {
        try {
            val jExtReserved = JSONObject(jExtReservedStr)
            return jExtReserved.optString("productId")
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * The argument is JSON text, not a bare id; for {"productId":"gem"} the listener receives gem.
     */
    fun paySuccess(productId: String) {
        if (payCallBack != null)
            payCallBack!!.paySuccess(parseJExtReservedJson(productId))
    }

    fun payFailed(retCode: Int) {
        if (payCallBack != null)
            payCallBack!!.payFailed(retCode)
    }

    fun checkPaySuccess(productId: String) {
        if (payCallBack != null)
            payCallBack!!.checkPaySuccess(parseJExtReservedJson(productId))
    }

    fun checkPayFailed(retCode: Int) {
        if (payCallBack != null)
            payCallBack!!.checkPayFailed(retCode)
    }

    fun checkPayByOnCreate() {
        IapRequestHelper.queryPurchase(IapClient.PriceType.IN_APP_CONSUMABLE, null)
    }
}
