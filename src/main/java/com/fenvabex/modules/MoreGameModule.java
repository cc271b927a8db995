package com.fenvabex.modules;

import com.fenvabex.utils.LogUtils;

/**
 * Built-in module for the studio's other games; this channel shows none, so it only takes part in
 * the module callbacks.
 */
public class MoreGameModule implements IModule {

    @Override
    public void onApplicationCreate() {
        LogUtils.D("Welcome To MoreGameModule.");
    }
}
