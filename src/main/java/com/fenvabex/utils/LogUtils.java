/*
 * Filters log messages and writes them through android.util.Log.println, with level constants
 * matching Android's priorities from VERBOSE (2) to ASSERT (7). Each public method picks a level
 * and either the shared default tag or a caller-supplied tag. All of them funnel into one private
 * method that checks the shared CONFIG, drops null contents and prints contents.toString().
 */
package com.fenvabex.utils;

import android.util.Log;

/**
 * 日志相关工具类
 */
public class LogUtils {

    private static final int HEIGHT = 0x00F0;

    private static final int LOW = 0x000F;

    public static final int A = 7;

    public static final int E = 6;

    public static final int W = 5;

    public static final int I = 4;

    public static final int D = 3;

    public static final int V = 2;

    /**
     * Single shared configuration: tag WJUtilsAndroid, switch on and minimum level V, so every
     * level prints by default. Setters reached through getCONFIG affect all later calls.
     */
    private static final Config CONFIG = new Config().setLogTag("WJUtilsAndroid").setLogSwitch(true).setLogFilter(V);

    public static Config getCONFIG() {
        return CONFIG;
    }

    public static void V(Object contents) {
        Log(V, CONFIG.logTag, contents);
    }

    public static void VTag(String tag, Object contents) {
        Log(V, tag, contents);
    }

    public static void D(Object contents) {
        Log(D, CONFIG.logTag, contents);
    }

    public static void DTag(String tag, Object contents) {
        Log(D, tag, contents);
    }

    public static void I(Object contents) {
        Log(I, CONFIG.logTag, contents);
    }

    public static void ITag(String tag, Object contents) {
        Log(I, tag, contents);
    }

    public static void W(Object contents) {
        Log(W, CONFIG.logTag, contents);
    }

    public static void WTag(String tag, Object contents) {
        Log(W, tag, contents);
    }

    public static void E(Object contents) {
        Log(E, CONFIG.logTag, contents);
    }

    public static void ETag(String tag, Object contents) {
        Log(E, tag, contents);
    }

    public static void A(Object contents) {
        Log(A, CONFIG.logTag, contents);
    }

    public static void ATag(String tag, Object contents) {
        Log(A, tag, contents);
    }

    private static void Log(int type, String tag, final Object contents) {
        // Only the low four bits of the level are compared; with the filter set to W (5), D (3) is
        // dropped and E (6) prints.
        if ((type & LOW) < CONFIG.logFilter) {
            return;
        }
        if (!CONFIG.logSwitch) {
            return;
        }
        if (null == contents) {
            return;
        }

        String log = contents.toString();
        printLog(type, tag, log);
    }

    private static void printLog(int type, String tag, String string) {
        // type is passed straight through as the Android log priority.
        Log.println(type, tag, string);
    }

    /**
     * Each setter returns the same instance so calls can be chained, as in CONFIG's initializer.
     */
    public static class Config {
        private int logFilter;
        private String logTag;
        private boolean logSwitch;

        /**
         * 设置输出日志的最低等级
         */
        public Config setLogFilter(int logFilter) {
            this.logFilter = logFilter;
            return this;
        }

        public Config setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }

    }
}
