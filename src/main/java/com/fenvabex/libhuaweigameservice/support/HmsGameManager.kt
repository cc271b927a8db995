/*
 * Starts the game on Huawei Mobile Services for one host activity, and every method uses that
 * activity. A successful initHms starts silent sign-in, the update check and the floating buoy. A
 * successful sign-in leads to fetching the game player, and that result is kept in playerSuccess.
 * Failures branch on the ApiException status code: some call initHms again, some show a
 * non-cancelable dialog whose buttons retry or exit the app, and some only log. Explicit sign-in
 * and real-name certification go through startActivityForResult, so their outcomes reach the host
 * activity rather than this class.
 */
package com.fenvabex.libhuaweigameservice.support

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent

import com.huawei.hms.api.HuaweiApiClient
import com.huawei.hms.common.ApiException
import com.huawei.hms.jos.AppParams
import com.huawei.hms.jos.JosApps
import com.huawei.hms.jos.games.Games
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.api.client.Status
import com.huawei.hms.support.api.game.HuaweiGame
import com.huawei.hms.utils.ResourceLoaderUtil
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.huawei.updatesdk.service.otaupdate.UpdateKey
import com.fenvabex.dialog.XDialog
import com.fenvabex.network.callback.StringCallback
import com.fenvabex.network.http.HttpRequest
import com.fenvabex.network.http.HttpUtils
import com.fenvabex.utils.AppHelper
import com.fenvabex.utils.LogUtils

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class HmsGameManager {

    /**
     * Host activity, used as the context for every HMS client and dialog and for each
     * startActivityForResult call.
     */
    private val mActivity:Activity

    /**
     * Set true only by getGamePlayer's success listener and set false by its ApiException branch.
     * It starts false, so it reads false until a player fetch succeeds, and also while a fetch is
     * still pending.
     */
    private var playerSuccess = false

    /**
     * Returns the current flag without waiting for any fetch in progress.
     */
    fun getPlayerSuccess():Boolean {
        return playerSuccess
    }

    constructor(activity: Activity) {
        this.mActivity = activity
    }

    fun initHms() {
        val authParams = AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME
        ResourceLoaderUtil.setmContext(mActivity)
        // The callback passed with AppParams shows a non-cancelable notice limiting a minor's play
        // hours, and its only button exits the app.
        val param = AppParams(authParams) {
            AlertDialog.Builder(mActivity).setCancelable(false).setMessage("根据您提供的实名注册信息，您的身份为未成年人。仅可在周五、周六、周日和法定节假日的20:00 - 21:00 登录游戏。即将退出游戏").setPositiveButton("退出游戏") { _, _ ->
                AppHelper.exitApp()
            }.show()
        }
        // The next three steps start only after init succeeds. Each one is asynchronous, so their
        // results can arrive in any order.
        JosApps.getJosAppsClient(mActivity).init(param)
            .addOnSuccessListener {
                LogUtils.D("Init success")
                gameLogin()
                checkUpdate()
                showFloatWindow()
            }
            .addOnFailureListener { e ->
                LogUtils.E("Init failed : ${e.message}")
                // The buoy is hidden before any retry or dialog below.
                hideFloatWindow()
                // A failure that is not an ApiException gets only the log line above, with no
                // dialog or retry.
                if (e is ApiException) {
                    when (e.statusCode) {
                        // These codes start a fresh initHms. If that init succeeds, the whole
                        // chain runs again: login, update check and buoy.
                        Constants.HMS_CORE_LOWER_CANCEL, 907135003, 7400 -> {
                            initHms()
                        }
                        7401 -> { //用户未同意隐私协议
                            // The privacy-agreement button runs initHms again from the start, and
                            // the other button exits the app.
                            XDialog.newBuilder(mActivity).setCancelable(false)
                                .setMessage("您拒绝了华为联运隐私协议，请同意协议！否则将退出游戏。")
                                .setNegativeButton("华为隐私协议") { _, _ ->
                                    initHms()
                                }
                                .setPositiveButton("退出游戏") { _, _ ->
                                    AppHelper.exitApp()
                                }.show()
                        }
                        else -> {
                            // Any other code can only end in exiting the app.
                            AlertDialog.Builder(mActivity).setCancelable(false).setMessage("请检查网络后重试").setPositiveButton("退出游戏") { _, _ ->
                                AppHelper.exitApp()
                            }.show()
                        }

                    }
                }
            }

    }

    /**
     * Signs in without UI. Success moves on to getGamePlayer, and an ApiException failure offers
     * either signInNewWay or exit.
     */
    fun gameLogin() {
        val authParam = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams()
        val authService = AccountAuthManager.getService(mActivity, authParam)
        authService.silentSignIn().addOnSuccessListener {
            LogUtils.D("Game Login Successful.")
            getGamePlayer()
        }.addOnFailureListener { e ->
            if (e is ApiException) {
                LogUtils.E("Game login failed ${e.statusCode}")
                AlertDialog.Builder(mActivity).setCancelable(false).setMessage("登录失败，请重新登录或者退出游戏").setNegativeButton("登录") { _, _ ->
                    signInNewWay()
                }.setPositiveButton("退出游戏") { _, _ ->
                    AppHelper.exitApp()
                }.show()
            }
        }
    }

    fun signInNewWay() {
        // Builds a new auth service from the same game parameters instead of reusing the one from
        // gameLogin.
        val authParam = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME).createParams()
        val authService = AccountAuthManager.getService(mActivity, authParam)
        // The result comes back to the host activity under REQUEST_SIGN_IN_LOGIN. This class does not
        // read it.
        mActivity.startActivityForResult(authService.signInIntent, Constants.REQUEST_SIGN_IN_LOGIN)
    }

    /**
     * The result arrives through the callback object below, not as a return value.
     */
    fun checkUpdate() {
        val appUpdateClient = JosApps.getAppUpdateClient(mActivity)
        appUpdateClient.checkAppUpdate(mActivity, object : CheckUpdateCallBack {
            override fun onUpdateInfo(intent: Intent?) {
                // A null intent is dropped without any log.
                if (intent != null) {
                    val newVer = intent.getSerializableExtra(UpdateKey.INFO)
                    if (newVer is ApkUpgradeInfo) {
                        LogUtils.D("Check Update Successful")
                        appUpdateClient.showUpdateDialog(mActivity, newVer, true)
                    } else {
                        LogUtils.D("Check Update Successful,But There Is No Update")
                    }
                }
            }

            // This callback and the two error callbacks below are empty, so those outcomes neither
            // log nor show anything.
            override fun onMarketInstallInfo(intent: Intent) {
            }

            override fun onMarketStoreError(responseCode: Int) {

            }

            override fun onUpdateStoreError(responseCode: Int) {

            }
        })
    }

    /**
     * A buoy client is fetched for the activity on each call, and the same is true in
     * hideFloatWindow.
     */
    fun showFloatWindow() {
        Games.getBuoyClient(mActivity).showFloatWindow()
    }

    fun hideFloatWindow() {
        Games.getBuoyClient(mActivity).hideFloatWindow()
    }

    /**
     * 申请玩家实名信息。应用在调用玩家实名信息功能获取玩家信息前，需要展示关于华为隐私声明界面。玩家在同意协议后，
     * 调用玩家实名信息相关功能接口获取玩家信息。在调用以下接口前，需先连接HMS联运SDK，由于HMS联运SDK连接失败的情况很少，
     * 可用在调用以下接口时判空处理防空指针
     */
    fun startCertificationIntent() {
        // Connecting is asynchronous, and the work continues in
        // StartCertificationIntentCallBack.onResult. That callback's retry button calls this
        // method again, which reconnects from scratch.
        ConnectClientSupport.get().connect(mActivity, StartCertificationIntentCallBack())
    }

    fun getGamePlayer() {
        Games.getPlayersClient(mActivity).gamePlayer.addOnSuccessListener {
            playerSuccess = true
            LogUtils.D("Get player msg success")
        }.addOnFailureListener { e ->
            if (e is ApiException) {
                LogUtils.E("error code:${e.statusCode}")
                playerSuccess = false
                when (e.statusCode) {
                    // These codes restart from initHms. If that init succeeds, it signs in again
                    // and calls getGamePlayer once more.
                    7400, 7018 -> {
                        initHms()
                    }

                    7025 -> {
                        // This code only logs. No dialog is shown, and playerSuccess stays false.
                        LogUtils.E("Player is not age 18")
                    }

                    else -> {
                        // Any other code can only end in exiting the app.
                        AlertDialog.Builder(mActivity).setCancelable(false).setMessage("获取玩家信息失败，请重启游戏").setPositiveButton("退出游戏") { _, _ ->
                            AppHelper.exitApp()
                        }.show()
                    }
                }
            }
        }
    }
    //仅参考
    @Throws(UnsupportedEncodingException::class)
    private fun getClientTokenInfo(accessToken: String) {
        // The access token is URL-encoded as UTF-8 before it is added as a URL parameter.
        // URLEncoder.encode is the call that can throw the declared UnsupportedEncodingException.
        val request = HttpRequest.ClientBuilder()
            .addHeaderParams("Content-Type", "application/x-www-form-urlencoded")
            .addUrlParams("access_token", URLEncoder.encode(accessToken, "UTF-8")).build()
        HttpUtils.getInstance().post(
            "",
            "https://oauth-api.cloud.huawei.com/rest.php",
            request,
            object : StringCallback() {
                // A failed request shows a dialog that can only exit the app, while a successful
                // one only logs.
                override fun onFailure(t: Throwable?) {
                    LogUtils.E("accessToken check on failure")
                    AlertDialog.Builder(mActivity)
                        .setCancelable(false)
                        .setMessage("登录签名校验失败,请稍后重试")
                        .setPositiveButton("退出游戏") { _, _ ->
                            AppHelper.exitApp()
                        }.show()
                }

                override fun onSuccess(result: String?) {
                    LogUtils.D("accessToken check on success")
                }
            }
        )
    }

    /**
     * Declared as an inner class so it can reach mActivity and call the outer
     * startCertificationIntent and getGamePlayer.
     */
    inner class StartCertificationIntentCallBack : ConnectClientSupport.IConnectCallBack {
        override fun onResult(hmsClient: HuaweiApiClient?) {
            // Returns early when no client came back or the activity is finishing, so no dialog or
            // intent is started on a closing activity.
            if (hmsClient == null || mActivity.isFinishing) {
                return
            }
            val task = HuaweiGame.HuaweiGameApi.getPlayerCertificationIntent(hmsClient)
            task.setResultCallback { result ->
                if (null != result && null != result.status) {
                    // A null result or a null status skips all of this without a log.
                    LogUtils.D("Check Certification Success code: ${result.status.statusCode}")
                    val status: Status = result.status
                    when (status.statusCode) {
                        // Code 0 launches the certification intent returned with the result.
                        0 -> {
                            LogUtils.D("Check Certification Success,Player Not Certification,Start Intent")
                            // The outcome returns to the host activity under REQUEST_CERTIFICATION.
                            mActivity.startActivityForResult(result.certificationIntent, Constants.REQUEST_CERTIFICATION)
                        }
                        7001 -> {
                            // The certification button calls startCertificationIntent again, which
                            // reconnects before retrying, and the other button exits the app.
                            XDialog.newBuilder(mActivity).setCancelable(false)
                                .setMessage("请确认网络正常，再进行实名认证")
                                .setNegativeButton("实名认证") { _, _ ->
                                    startCertificationIntent()
                                }
                                .setPositiveButton("退出游戏") { _, _ ->
                                    AppHelper.exitApp()
                                }.show()
                        }
                        else -> {
                            // Every code other than 0 and 7001 counts as already certified and
                            // moves on to getGamePlayer, which sets playerSuccess.
                            LogUtils.D("Check Certification Success,Player Already Certification.")
                            getGamePlayer()
                        }
                    }
                }
            }
        }

    }
}
