/*
 * Request codes for startActivityForResult; HmsLogin starts its interactive sign-in screen with
 * REQUEST_SIGN_IN_LOGIN.
 */
package com.fenvabex.libhuaweiappiap.support

object Constants {

    /**
     * REQ_CODE_BUYWITHPRICE是购买商品接口的Activity ResultCode，用来区分当前Activity回调是否来源于IAP SDK
     */
    const val REQ_CODE_BUYWITHPRICE = 4001

    const val REQUEST_SIGN_IN_LOGIN = 1002

    const val REQ_CODE_NOT_LOGIN = 1003

}
