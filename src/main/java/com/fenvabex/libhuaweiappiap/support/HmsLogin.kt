/*
 * Signs a Huawei account in and out for a game Activity and checks for app updates. The
 * constructor builds an account service that asks for an authorization code. gameLogin first tries
 * a silent sign-in. If that fails with an ApiException, it reports the status code and opens the
 * interactive sign-in screen. That screen's result comes back through the Activity's
 * onActivityResult under REQUEST_SIGN_IN_LOGIN. signOut reports to the same listener. checkUpdate
 * shows an update dialog only when upgrade info comes back.
 */
package com.fenvabex.libhuaweiappiap.support

import android.app.Activity
import com.huawei.hms.common.ApiException
import com.huawei.hms.jos.JosApps
import com.huawei.hms.support.account.AccountAuthManager
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.request.AccountAuthParamsHelper
import com.huawei.hms.support.account.service.AccountAuthService
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack
import com.huawei.updatesdk.service.otaupdate.UpdateKey
import com.fenvabex.libhuaweiappiap.listener.HuaWeiAppLogin
import com.fenvabex.utils.LogUtils
import android.content.Intent

class HmsLogin(activity: Activity, loginCallBack: HuaWeiAppLogin) {
    private var mAuthManager: AccountAuthService? = null
    private var mLoginCallBack: HuaWeiAppLogin = loginCallBack
    internal val mActivity: Activity = activity

    init {
        val options = AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM)
            .setAuthorizationCode()
            .createParams()
        mAuthManager = AccountAuthManager.getService(activity, options)
    }

    fun gameLogin() {
        val authAccountTask = mAuthManager?.silentSignIn()
        authAccountTask?.addOnSuccessListener {
            LogUtils.D("Login Successful.")
            mLoginCallBack.onLoginSuccess()
        }?.addOnFailureListener {
            LogUtils.E("Login Failed:" + it.message)
            // A failure that is not an ApiException is only logged: the listener is not called and
            // no sign-in screen opens.
            if (it is ApiException) {
                mLoginCallBack.onLoginFailed(it.statusCode)
                // onLoginFailed fires before the interactive screen opens, so it does not mean the
                // user cannot still sign in.
                signInNewWay()
            }
        }
    }

    private fun signInNewWay() {
        mActivity.startActivityForResult(mAuthManager?.signInIntent, Constants.REQUEST_SIGN_IN_LOGIN)
    }

    fun signOut() {
        val signOutTask = mAuthManager?.signOut()
        signOutTask?.addOnCompleteListener {
            // the complete listener also fires on failure
            if (it.isSuccessful) {
                LogUtils.D("SignOut Successful.")
                mLoginCallBack.onLogOutSuccess()
            }
        }?.addOnFailureListener {
            LogUtils.E("SignOut Failed: ${it.message}")
            // As with login, only an ApiException reaches onLogOutFailed; any other failure is
            // just logged.
            if (it is ApiException) {
                mLoginCallBack.onLogOutFailed(it.statusCode)
            }
        }
    }

    fun checkUpdate() {
        val client = JosApps.getAppUpdateClient(mActivity)
        client.checkAppUpdate(mActivity, object : CheckUpdateCallBack {
            override fun onUpdateInfo(updateInfo: Intent?) {
                updateInfo?.let {
                    val info = it.getSerializableExtra(UpdateKey.INFO)
                    // A missing extra, or one of another type, means there is no update to offer,
                    // so only a log line is written.
                    if (info is ApkUpgradeInfo) {
                        LogUtils.D("Check Update Successful.")
                        client.showUpdateDialog(mActivity, info, true)
                    }else{
                        LogUtils.D("Check Update Successful.but no update to need")
                    }
                }
            }

            // These store and install callbacks are empty, so their errors give no log and no
            // listener call.
            override fun onMarketInstallInfo(intent: Intent) {}

            override fun onMarketStoreError(responseCode: Int) {}

            override fun onUpdateStoreError(responseCode: Int) {}
        })
    }
}
