package com.fenvabex.libhuaweiappiap.listener

/**
 * onLoginFailed may be followed by an interactive sign-in, so a login failure need not be final.
 */
interface HuaWeiAppLogin {
    fun onLoginSuccess()

    /**
     *
     * @param errorCode Int 当前错误码 请前往官网查看相应错误信息
     */
    fun onLoginFailed(errorCode: Int)

    fun onLogOutSuccess()

    fun onLogOutFailed(rtnCode:Int)

}
