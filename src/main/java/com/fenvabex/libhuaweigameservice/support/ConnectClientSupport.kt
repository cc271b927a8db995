/*
 * Builds a Huawei API client with the game API, connects it for an activity and reports through
 * IConnectCallBack. Success delivers the connected client; suspension or failure delivers null. A
 * connected client stays in the instance, and later connect calls on that instance return it at
 * once. get() creates a new instance each time, so this reuse holds only while the caller keeps
 * the same instance.
 */
package com.fenvabex.libhuaweigameservice.support

import android.app.Activity
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiClient
import com.huawei.hms.support.api.game.HuaweiGame

class ConnectClientSupport {

    companion object {
        @JvmStatic
        fun get(): ConnectClientSupport {
            return ConnectClientSupport()
        }
    }

    interface IConnectCallBack {
        fun onResult(apiClient: HuaweiApiClient?)
    }

    private var mApiClient: HuaweiApiClient? = null

    /**
     * 通过HuaweiApiClient.Builder()的build()方法生成一个HuaweiApiClient对象实例，
     * 再通过该对象实例调用connect()方法进行游戏服务初始化，初始化结果异步通知。
     */
    fun connect(
        activity: Activity?,
        callback: IConnectCallBack?
    ) {
        // A null activity or callback ends the call with no callback at all.
        if (activity == null) return
        if (callback == null) return

        // With a live connection, the callback runs synchronously and no new client is built.
        if (mApiClient?.isConnected == true) {
            callback.onResult(mApiClient)
            return
        }

        // onConnected reads the field, so it gets the client built here unless a later connect call
        // has replaced it.
        mApiClient = HuaweiApiClient.Builder(activity)
            .addApi(HuaweiGame.GAME_API)
            .addConnectionCallbacks(object : HuaweiApiClient.ConnectionCallbacks {
                override fun onConnected() {
                    callback.onResult(this@ConnectClientSupport.mApiClient)
                }

                override fun onConnectionSuspended(cause: Int) {
                    callback.onResult(null)
                }
            }).addOnConnectionFailedListener(object : HuaweiApiClient.OnConnectionFailedListener {
                override fun onConnectionFailed(connectionResult: ConnectionResult) {
                    callback.onResult(null)
                }
            }).build()

        mApiClient?.connect(activity)
    }

}
