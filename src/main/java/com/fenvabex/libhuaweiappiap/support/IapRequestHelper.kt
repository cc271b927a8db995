/*
 * Drives HMS in-app purchases of consumable products: it checks that the purchase environment is
 * ready, launches purchase screens, reports owned purchases and consumes them. initIap must run
 * before anything else, because it fills the companion's lateinit HmsIap and Activity fields that
 * every other call reads. It then checks the environment and, on success, hands off to
 * PayApi.syncProductInfo. Every SDK call returns a Task, and its result arrives later in success
 * or failure listeners. Purchase and sign-in screens report back through the Activity result under
 * the Constants request codes, and paid items reach HmsIap through checkPaySuccess.
 */
package com.fenvabex.libhuaweiappiap.support

import android.app.Activity
import android.content.IntentSender
import com.huawei.hms.iap.Iap
import com.huawei.hms.iap.IapApiException
import com.huawei.hms.iap.IapClient
import com.huawei.hms.iap.entity.ConsumeOwnedPurchaseReq
import com.huawei.hms.iap.entity.InAppPurchaseData
import com.huawei.hms.iap.entity.OwnedPurchasesReq
import com.huawei.hms.iap.entity.ProductInfoReq
import com.huawei.hms.iap.entity.PurchaseIntentReq
import com.fenvabex.channels.Channels
import com.fenvabex.utils.GameUtils
import com.fenvabex.utils.LogUtils
import com.longevitysoft.android.xml.plist.PListXMLHandler
import com.longevitysoft.android.xml.plist.PListXMLParser
import com.longevitysoft.android.xml.plist.domain.Array
import com.longevitysoft.android.xml.plist.domain.Dict
import org.json.JSONException
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date

/**
 * Instances hold no state of their own; the instance methods below read the Activity stored in the
 * companion.
 */
class IapRequestHelper {
    companion object {
        /**
         * Accessing this or mActivity before initIap has run throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var hmsIAP: HmsIap
        private lateinit var mActivity: Activity

        /**
         * Stores the callback target and Activity first, because isEnvReady and its listeners read
         * them right away.
         */
        fun initIap(hmsIap: HmsIap, activity: Activity) {
            hmsIAP = hmsIap
            mActivity = activity
            isEnvReady()
        }

        fun isEnvReady() {
            LogUtils.D("Check IsEnvReady")
            Iap.getIapClient(mActivity).isEnvReady.addOnSuccessListener {
                LogUtils.D("Check IsEnvReadyResult Successful.")
                PayApi.syncProductInfo(mActivity)
            }.addOnFailureListener { e ->
                if (e is IapApiException) {
                    val returnCode = e.statusCode
                    LogUtils.E("IsEnvReady Fail ReturnCode: $returnCode")

                    // On the HUAWEI_GAME channel a failure is only logged, and the sign-in
                    // handling below is skipped.
                    if ("HUAWEI_GAME" == Channels.getCurrentChannel()) {
                        LogUtils.W("Because huawei game have game login")
                        return@addOnFailureListener
                    } else {
                        LogUtils.D("Go on huawei app login")
                    }

                    // Return codes other than the two handled here are only logged by the line
                    // above.
                    when (returnCode) {
                        // account not signed in
                        60050 -> {
                            val status = e.status
                            // The sign-in screen is only shown when the SDK supplies a resolution,
                            // and its result returns to the Activity under REQ_CODE_NOT_LOGIN. A
                            // SendIntentException is printed and not rethrown.
                            if (status.hasResolution()) {
                                try {
                                    status.startResolutionForResult(mActivity, Constants.REQ_CODE_NOT_LOGIN)
                                } catch (exp: IntentSender.SendIntentException) {
                                    exp.printStackTrace()
                                }

                            }
                        }

                        60054 -> LogUtils.E("The Country Not Support HuaWei Iap Server.")
                    }
                }
            }
        }

        /**
         * Product id comes from the "extReserved" entry: a missing or null entry gives a null
         * productId, and a non-String value throws ClassCastException.
         */
        private fun createPurchaseReq(purchaseParams: Map<String, *>): PurchaseIntentReq {
            val req = PurchaseIntentReq()
            val dateFormat = SimpleDateFormat("yyyyMMddhhmmssSSS")
            val dateStr = dateFormat.format(Date())
            // Math.random() lies in [0, 1), so the value is 100000 to 199999; for example 0.25
            // gives 1.25 * 100000 = 125000, always six digits.
            val mathRandom = ((Math.random() + 1) * 100000).toInt()
            // A 17-character timestamp followed by six random digits gives a 23-character order
            // id.
            val orderId = dateStr + mathRandom
            req.productId = purchaseParams["extReserved"] as String?
            req.priceType = IapClient.PriceType.IN_APP_CONSUMABLE
            // The order id travels as the developer payload, so it is tied to the purchase the SDK
            // records.
            req.developerPayload = orderId
            return req
        }

        /**
         * Starts a purchase for the product named in the map; the checkout result arrives in the
         * Activity under REQ_CODE_BUYWITHPRICE.
         */
        fun createPurchaseIntent(map: Map<String, Any>) {
            val iapClient = Iap.getIapClient(mActivity)
            val task = iapClient.createPurchaseIntent(createPurchaseReq(map))
            task.addOnSuccessListener {
                LogUtils.D("Call CreatePurchaseIntent Successful.")
                if (it != null) {
                    val status = it.status
                    // With a null status or no resolution, the success listener does nothing
                    // further and no screen opens.
                    if (status != null && status.hasResolution()) {
                        status.startResolutionForResult(mActivity, Constants.REQ_CODE_BUYWITHPRICE)
                    }
                }
            }.addOnFailureListener { e ->
                if (e is IapApiException) {
                    val returnCode = e.statusCode
                    val status = e.status
                    LogUtils.E("Call CreatePurchaseIntent Error:$returnCode")
                    // Only these two codes lead to the sign-in screen; other API codes are only
                    // logged, and non-API exceptions log their message.
                    if (60050 == returnCode || 60055 == returnCode) {
                        if (status.hasResolution()) {
                            try {
                                status.startResolutionForResult(mActivity, Constants.REQ_CODE_NOT_LOGIN)
                            } catch (exp: IntentSender.SendIntentException) {
                                exp.printStackTrace()
                            }

                        }
                    }
                } else {
                    LogUtils.E(e.message)
                }
            }
        }

        /**
         * The type goes into the request as its price type, and the token is passed through
         * unchanged.
         */
        fun queryPurchase(type: Int, continuationToken: String?) {
            LogUtils.D("Check The Information Of All Ordered Items")
            val iapClient = Iap.getIapClient(mActivity)
            val task = iapClient.obtainOwnedPurchases(
                createOwnedPurchasesReq(
                    type, continuationToken
                )
            )
            task.addOnSuccessListener { result ->
                LogUtils.D("Check The Information Of All Ordered Successful.")
                if (result != null) {
                    val inAppPurchaseDataList = result.inAppPurchaseDataList
                    if (inAppPurchaseDataList != null) {
                        // A non-empty list is scanned item by item, while an empty one falls back
                        // to the purchase record; a null list or result ends the query silently.
                        if (inAppPurchaseDataList.size > 0) {

                            for (i in inAppPurchaseDataList.indices) {

                                LogUtils.D("InAppPurchaseDataList:$inAppPurchaseDataList")
                                try {
                                    val inAppPurchaseData =
                                        InAppPurchaseData(inAppPurchaseDataList[i])

                                    // Only entries that are PURCHASED with consumptionState 0 are
                                    // reported and then consumed. The report happens before the
                                    // consume request starts, and the consume outcome is only
                                    // logged.
                                    if (inAppPurchaseData.purchaseState == InAppPurchaseData.PurchaseState.PURCHASED && inAppPurchaseData.consumptionState == 0) {
                                        hmsIAP.checkPaySuccess(inAppPurchaseDataList[i])
                                        consumePurchase(inAppPurchaseDataList[i])
                                    }

                                } catch (e: JSONException) {
                                    // A malformed entry is skipped and the loop goes on with the
                                    // next one.
                                    e.printStackTrace()
                                }
                            }
                        } else {
                            obtainOwnedPurchaseRecord()
                        }
                    }
                }
            }.addOnFailureListener { e ->
                if (e is IapApiException) {
                    val returnCode = e.statusCode
                    LogUtils.E("Check The Information Of All Ordered Failed ReturnCode: $returnCode")
                    // Only IapApiException failures reach checkPayFailed; other exceptions are
                    // dropped.
                    hmsIAP.checkPayFailed(returnCode)
                }
            }
        }

        /**
         * Always queries price type 0 with no continuation token, whatever type queryPurchase was
         * given.
         */
        private fun obtainOwnedPurchaseRecord() {
            val iapClient = Iap.getIapClient(mActivity)
            val task = iapClient.obtainOwnedPurchaseRecord(createOwnedPurchasesReq(0, null))
            task.addOnSuccessListener{ result ->

                LogUtils.D("ObtainOwnedPurchaseRecord Successful.")
                if (result != null) {
                    if (result.inAppPurchaseDataList != null) {
                        val inAppPurchaseDataList: List<String> = result.inAppPurchaseDataList
                        for (i in inAppPurchaseDataList.indices) {
                            LogUtils.D("InAppPurchaseRecordDataList:$inAppPurchaseDataList")
                            try {
                                val inAppPurchaseData =
                                    InAppPurchaseData(inAppPurchaseDataList[i])
                                // Here only entries with consumptionState 1 are reported, and they
                                // are not consumed again.
                                if (inAppPurchaseData.purchaseState == InAppPurchaseData.PurchaseState.PURCHASED && inAppPurchaseData.consumptionState == 1) {
                                    hmsIAP.checkPaySuccess(inAppPurchaseDataList[i])
                                }
                            } catch (e: JSONException) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }.addOnFailureListener { e ->
                if (e is IapApiException) {
                    LogUtils.E("ObtainOwnedPurchaseRecord Error." + e.statusCode)
                }
            }
        }

        private fun createOwnedPurchasesReq(type: Int, continuationToken: String?): OwnedPurchasesReq {
            val req = OwnedPurchasesReq()
            req.priceType = type
            req.continuationToken = continuationToken
            return req
        }

        private fun createConsumeOwnedPurchaseReq(purchaseToken: String): ConsumeOwnedPurchaseReq {
            val req = ConsumeOwnedPurchaseReq()
            req.purchaseToken = purchaseToken
            return req
        }

        /**
         * Parses the purchase JSON to get its purchase token. On a JSONException the error is
         * logged and no consume request is sent.
         */
        fun consumePurchase(inAppPurchaseData: String) {
            LogUtils.D("Call ConsumePurchase")
            try {
                val inAppPurchaseDataBean = InAppPurchaseData(inAppPurchaseData)
                val purchaseToken = inAppPurchaseDataBean.purchaseToken
                val iapClient = Iap.getIapClient(mActivity)
                val task = iapClient.consumeOwnedPurchase(createConsumeOwnedPurchaseReq(purchaseToken))
                task.addOnSuccessListener {
                    LogUtils.D("ConsumePurchase Success")
                }.addOnFailureListener { e ->
                    if (e is IapApiException) {
                        val returnCode = e.statusCode
                        LogUtils.E("ConsumePurchase Fail,ReturnCode: $returnCode")
                    } else {
                        LogUtils.E(e.message)
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
                LogUtils.E(e.message)
            }
        }
    }

    /**
     * Loads product IDs from the plist, requests their product info as consumables, and logs each
     * price and description.
     */
    private fun showAppGallery() {

        val productIds = mutableListOf<String>()
        getXmlPlistContent(productIds)
        val productInfoReq = ProductInfoReq()
        productInfoReq.priceType = IapClient.PriceType.IN_APP_CONSUMABLE
        productInfoReq.productIds = productIds

        val task = Iap.getIapClient(mActivity).obtainProductInfo(productInfoReq)
        task.addOnSuccessListener { result ->
            var i = 0
            // The !! throws NullPointerException if the SDK hands back a null result.
            while (i < result!!.productInfoList.size) {
                LogUtils.D("Show App Gallery Goods :" + result.productInfoList[i].price
                    + "\n" + result.productInfoList[i].productDesc)
                i++
            }
        }.addOnFailureListener { e ->
            if (e is IapApiException) {
                LogUtils.E("Show App Gallery Goods Failed :" + e.statusCode)
            }
        }
    }

    private fun getXmlPlistContent(productList: MutableList<String>) {
        val parser = PListXMLParser()
        parser.setHandler(PListXMLHandler())
        // If getExternalFilesDir returns null, the path becomes the string
        // "null/store/productInfo.plist".
        val plistPath = if (GameUtils.isUnityGame()) {
            mActivity.getExternalFilesDir(null)?.absolutePath + "/store/productInfo.plist"
        } else {
            mActivity.filesDir.absolutePath + "/store/productInfo.plist"
        }

        // prefer the downloaded product list, fall back to the bundled asset
        val plistFile = File(plistPath)
        var input: InputStream
        try {
            // Reads the file at the computed path when it exists, and otherwise the plist bundled
            // in the app assets.
            if(plistFile.exists()) {
                input = FileInputStream(plistFile)
                parser.parse(input)
            } else {
                input = mActivity.assets.open("store/productInfo.plist")
                parser.parse(input)
            }

            // The root must be an Array whose items are Dicts, or a ClassCastException is thrown;
            // that exception is not caught, since only IOException is.
            val rootElement = (parser.handler as PListXMLHandler).plist.rootElement
            val arrays: Array = rootElement as Array

            // An empty array gives the range 0..-1, so no IDs are added.
            for(i in 0 .. (arrays.size()-1)) {

                val dict: Dict = arrays[i] as Dict
                // Each dict contributes its "productID" value, appended in array order.
                val id = dict.getConfiguration("productID").value
                productList.add(id)
            }


        } catch (e: IOException) {
            // An IOException while opening or parsing leaves the list untouched, because IDs are
            // only added after parsing has succeeded.
            e.printStackTrace()
        }
    }
}
