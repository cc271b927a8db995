package com.fenvabex.huaweigamead.ads;

import com.fenvabex.utils.MetaDataUtils;

/**
 * Ad unit ids for each HMS ad type, read once through MetaDataUtils when the class is first
 * initialised. Every value is fixed for the rest of the process. Ad wrappers check these ids with
 * HWGameIdIsValid before creating any views.
 */
public class HWGameIds {

    /**
     * 华为开屏id
     */
    public static final String GEN_SPLASH = MetaDataUtils.getValueCaseToString("HW_SDK_SPLASH_ID");

    /**
     * 华为banner id
     */
    public static final String GEN_BANNER = MetaDataUtils.getValueCaseToString("HW_SDK_BANNER_ID");

    /**
     * 华为原生广告Banner id
     */
    public static final String NAT_BANNER = MetaDataUtils.getValueCaseToString("HW_NATIVE_BANNER_ID");

    /**
     * 华为原生插屏id
     */
    public static final String NAT_INTER = MetaDataUtils.getValueCaseToString("HW_NATIVE_INTERSTITIAL_ID");

    /**
     * 华为面板式视频广告
     */
    public static final String REWARDED_NATIVE_INTER = MetaDataUtils.getValueCaseToString("HW_NATIVE_INTERSTITIAL_REWARD_VIDEO_ID");


    /**
     * 华为激励视频广告id
     */
    public static final String REWARD_VIDEO = MetaDataUtils.getValueCaseToString("HW_SDK_REWARD_VIDEO_ID");
}
