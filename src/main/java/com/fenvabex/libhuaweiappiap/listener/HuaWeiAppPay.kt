package com.fenvabex.libhuaweiappiap.listener

interface HuaWeiAppPay {

    /**
     * pay success
     *
     * @param productName String 购买的商品名称
     */
    fun paySuccess(productName: String?)

    /**
     * pay failed
     *
     * @param errorCode Int
     */
    fun payFailed(errorCode: Int)


    /**
     * check prev pay order successfully
     *
     * @param productName String
     */
    fun checkPaySuccess(productName: String?)


    /**
     * check order failed
     * @param errorCode Int
     */
    fun checkPayFailed(errorCode: Int)

}
