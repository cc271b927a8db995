/*
 * Known distribution channels, each marked foreign or not. A channel string matches a constant
 * only when it equals the constant's name exactly, case included.
 */
package com.fenvabex.channels;

import com.fenvabex.modules.ModuleProvider;

/**
 * Distribution channels, named as the FENVABEX_CHANNEL meta-data gives them.
 */
public enum Channels {
    MDPublish(false),
    HUAWEI_GAME(false);

    private final boolean foreign;

    Channels(boolean foreign) {
        this.foreign = foreign;
    }

    public boolean isLegal(String channel) {
        return name().equals(channel);
    }

    public static String getCurrentChannel() {
        return ModuleProvider.get().getApplication().getCurrentChannel();
    }

    /**
     * An unknown or null channel counts as not foreign. With both constants set to false, every
     * call returns false.
     */
    public static boolean isForeignChannel(String channel) {
        for (Channels value : values()) {
            if (value.isLegal(channel)) {
                return value.foreign;
            }
        }
        return false;
    }
}
