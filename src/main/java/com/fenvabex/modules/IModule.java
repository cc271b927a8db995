package com.fenvabex.modules;

import android.content.Context;
import android.content.Intent;

import com.fenvabex.IApplicationLifecycle;

/**
 * A game module: application callbacks from MyApplication and activity callbacks from AppActivity.
 * Every callback does nothing unless a module overrides it.
 */
public interface IModule extends IApplicationLifecycle {

    @Override
    default void attachBaseContext(Context base) {
    }

    @Override
    default void onApplicationCreate() {
    }

    @Override
    default void onTerminate() {
    }

    default void onActivityCreate() {
    }

    default void onActivityResume() {
    }

    default void onActivityPause() {
    }

    default void onActivityDestroy() {
    }

    default void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    default void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
