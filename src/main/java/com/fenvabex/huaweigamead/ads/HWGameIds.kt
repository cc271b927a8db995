/*
 * Holds Huawei ad position ids and a debug flag, each read by key through MetaDataUtils when the
 * companion object is first accessed. The fields are mutable, so later assignments replace the
 * read values for every caller.
 */
package com.fenvabex.huaweigamead.ads

import com.fenvabex.utils.MetaDataUtils

/**
 * 华为Ads Id
 **/

class HWGameIds {
    companion object {
        var GEN_SPLASH: String = MetaDataUtils.getValueCaseToString("HW_SDK_SPLASH_ID") // 华为SDK方式的开屏
        var NAT_SPLASH: String = MetaDataUtils.getValueCaseToString("HW_NATIVE_SPLASH_ID") // 华为原生方式的开屏
        var GEN_BANNER: String = MetaDataUtils.getValueCaseToString("HW_SDK_BANNER_ID") // 华为SDK方式的Banner
        var NAT_BANNER: String = MetaDataUtils.getValueCaseToString("HW_NATIVE_BANNER_ID") // 华为原生方式的Banner
        var NAT_INTER: String = MetaDataUtils.getValueCaseToString("HW_NATIVE_INTERSTITIAL_ID") // 华为原生方式的普通插屏
        var VIDEO_INTER: String = MetaDataUtils.getValueCaseToString("HW_VIDEO_INTERSTITIAL_ID") // 华为SDK方式的视频插屏
        var REWARD_VIDEO: String = MetaDataUtils.getValueCaseToString("HW_SDK_REWARD_VIDEO_ID") // 华为SDK方式的激励视频
        var REWARDED_NATIVE_INTER: String = MetaDataUtils.getValueCaseToString("HW_NATIVE_INTERSTITIAL_REWARD_VIDEO_ID") // 华为原生方式的激励插屏
        /**
         * When true, the banner requests with a refresh of 0, builds a new banner on every load
         * and ignores click refresh.
         */
        var IS_DEBUG = MetaDataUtils.getBooleanValue("IS_DEBUG") // 是否是Debug状态
    }
}
