/*
 * Connects the game to Huawei in-app purchase. When the activity is created, it builds an HmsIap,
 * registers itself as that object's pay callback and keeps it in iapInstance. doPurchase looks the
 * product up in the XML IAP info, builds the payment parameters and passes them to that instance.
 * The payment screen's result arrives in onActivityResult under request code 4001 and is forwarded
 * to the instance as a success or a failure. The callback methods then show dialogs, send code 11
 * with the product name to native code and commit the purchased rule. onActivityCreate must run
 * before any other method, because mActivity is set only there.
 */
package com.fenvabex.huaweigame

import android.app.Activity
import android.content.Intent

import com.huawei.hms.iap.Iap
import com.fenvabex.dialog.XDialog
import com.fenvabex.iap.AbstractGameIapModule
import com.fenvabex.libhuaweiappiap.HuaWeiAppIdIsValid
import com.fenvabex.libhuaweiappiap.HuaWeiAppIds
import com.fenvabex.libhuaweiappiap.listener.HuaWeiAppPay
import com.fenvabex.libhuaweiappiap.support.HmsIap
import com.fenvabex.libhuaweiappiap.support.IapRequestHelper
import com.fenvabex.modules.MainModule
import com.fenvabex.modules.ModuleProvider
import com.fenvabex.utils.LogUtils
import com.fenvabex.utils.NetworkUtils

import wj.utils.WJUtils
import wj.utils.XmlUtils

/**
 * 华为 IAP
 */
class HWGameIapModule : AbstractGameIapModule(), HuaWeiAppPay {
    init {
        LogUtils.D("WelCome To HWGameIapModule")
    }

    /**
     * Set only in onActivityCreate; if doPurchase, a pay callback or onActivityResult runs before
     * it, this throws UninitializedPropertyAccessException.
     */
    private lateinit var mActivity: Activity

    override fun onActivityCreate() {
        super.onActivityCreate()
        mActivity = ModuleProvider.get().activity
        ModuleProvider.get().getGameModule(MainModule::class.java).setUseCustomExitWindow(false)
        registerIap()
    }

    private fun registerIap() {
        val appId = HuaWeiAppIds.HW_APP_ID
        // If the app id fails this check, iapInstance stays null, and every later iapInstance?.
        // call in this class is skipped; this log is the only sign of it.
        if (HuaWeiAppIdIsValid.isAllowCreate(appId)) {
            val iap = HmsIap()
            iap.setPayCallBack(this)
            IapRequestHelper.initIap(iap, mActivity)
            iapInstance = iap
        } else {
            LogUtils.E("Please Checking Your Manifest Ids.")
        }
    }

    override fun doPurchase(productInfo: String?) {
        super.doPurchase(productInfo)
        mProductInfo = productInfo
        // The offline check comes after mProductInfo is stored, so a rejected attempt still leaves
        // the new product id in the field.
        if (!NetworkUtils.isInternetConnected()) {
            XDialog.newBuilder(mActivity).setCancelable(false).setMessage("支付失败，网络连接错误!")
                .setPositiveButton("确定", null).show()
            return
        }
        // Only the part before the first comma is used as the product id, so "pid1,extra" becomes
        // "pid1"; a value with no comma is kept as it is.
        if (mProductInfo != null && mProductInfo!!.contains(",")) {
            val array = mProductInfo!!.split(",")
            mProductInfo = array[0]
        }
        val iapInfo = XmlUtils.getInstance(mActivity).getIapInfoByPID(mProductInfo)
        val params = HashMap<String, Any>()
        params["productDesc"] = iapInfo.productDescription //商品描述
        params["productName"] = iapInfo.productName //商品名称
        params["extReserved"] = iapInfo.productID //透传参数
        params["amount"] = iapInfo.productPrice //商品价格
        params["applicationID"] = HuaWeiAppIds.HW_APP_ID //应用程序ID
        iapInstance?.pay(params)
    }

    override fun paySuccess(productName: String?) {
        XDialog.newBuilder(mActivity).setCancelable(false).setTitle("购买成功")
            .setMessage("您已经成功购买此产品").setPositiveButton("确定", null).show()
        // Code 11 with the product name goes to native code, then the rule is committed as
        // purchased, with banner, interstitial and splash ads set not disabled.
        WJUtils.sendMessageToCpp(11, productName)
        getRule().setPurchased(true).setDisableBanner(false).setDisableInterstitial(false)
            .setDisableSplashAd(false).commit()
    }

    override fun payFailed(errorCode: Int) {
        LogUtils.E("Pay failed. $errorCode")
        XDialog.newBuilder(mActivity).setCancelable(false).setTitle("购买失败")
            .setMessage("请稍后重试").setPositiveButton("确定", null).show()
    }

    /**
     * Sends the same native message and commits the same rule as paySuccess, only without a
     * dialog.
     */
    override fun checkPaySuccess(productName: String?) {
        LogUtils.D("Check pay success.$productName")
        WJUtils.sendMessageToCpp(11, productName)
        getRule().setPurchased(true).setDisableBanner(false).setDisableInterstitial(false)
            .setDisableSplashAd(false).commit()
    }

    override fun checkPayFailed(errorCode: Int) {
        LogUtils.E("Check pay failed. $errorCode")
    }

    override fun checkUnFinishOrder() {
        super.checkUnFinishOrder()
        LogUtils.D("Check Iap Purchase Finish.")
        // Delegates to the HmsIap instance's checkPayByOnCreate; nothing happens if registerIap
        // did not create one.
        iapInstance?.checkPayByOnCreate()
    }

    override fun onActivityResult(requestCode: Int, responseCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, responseCode, data)
        /**
         * 处理华为支付的返回结果
         */
        if (requestCode == 4001) {
            // 支付流程结束，获取支付结果
            if (data == null) {
                // A result with no Intent is dropped without calling paySuccess or payFailed, so
                // no dialog appears.
                return
            }
            val purchaseResultInfo = Iap.getIapClient(mActivity)
                .parsePurchaseResultInfoFromIntent(data)
            // Return code 0 is the only success path; 60051, 60000 and every other code are passed
            // unchanged to payFailed.
            when (purchaseResultInfo.returnCode) {
                0 -> {//支付成功完成
                    //获取应用程序提供的数据
                    val inAppPurchaseData = purchaseResultInfo.inAppPurchaseData
                    iapInstance?.paySuccess(inAppPurchaseData)
                    IapRequestHelper.consumePurchase(inAppPurchaseData)
                }
                60051 -> {
                    iapInstance?.payFailed(purchaseResultInfo.returnCode)
                }
                60000 -> {
                    iapInstance?.payFailed(purchaseResultInfo.returnCode)
                }
                else -> {
                    iapInstance?.payFailed(purchaseResultInfo.returnCode)
                }
            }
        }
    }

    /**
     * Null until registerIap succeeds; every use goes through a safe call.
     */
    private var iapInstance: HmsIap? = null
    /**
     * Holds the last product id given to doPurchase, cut at the first comma.
     */
    private var mProductInfo: String? = null
}
