package com.fenvabex.jni;

/**
 * Values the game reads through JNI.
 */
public class ChannelUtils {

    public static boolean isNotchScreen;

    /**
     * "left,top,right,bottom" of the notch, or null when none was found.
     */
    public static String notchProperties;
}
