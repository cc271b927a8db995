/*
 * Static purchase entry points for the game; each call looks up the registered purchase module and
 * forwards to it.
 */
package com.fenvabex.iap;

import com.fenvabex.modules.IModule;
import com.fenvabex.modules.ModuleProvider;

/**
 * The game's purchase calls (made through JNI), passed to the registered purchase module.
 */
public class GameIap {

    /**
     * Returns the first module extending AbstractGameIapModule, in provider order. With none
     * registered, the calls throw IllegalStateException.
     */
    private static AbstractGameIapModule module() {
        for (IModule module : ModuleProvider.get().getGameModules()) {
            if (module instanceof AbstractGameIapModule) {
                return (AbstractGameIapModule) module;
            }
        }
        throw new IllegalStateException("No purchase module registered.");
    }

    public static void doPurchase(String productInfo) {
        module().doPurchase(productInfo);
    }

    public static void checkUnFinishOrder() {
        module().checkUnFinishOrder();
    }
}
