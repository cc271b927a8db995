/*
 * Keeps the Application given to init and uses it to leave the app: exitApp finishes and removes
 * each of the app's tasks, then kills its own process. init must run first, or exitApp fails on
 * the null field.
 */
package com.fenvabex.utils;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

public class AppHelper {

    private static Application application;

    public static void init(Application app) {
        application = app;
    }

    /**
     * Removes the app's tasks, which finishes their activities, and ends the app's process.
     */
    public static void exitApp() {
        LogUtils.D("Exit app.");
        ActivityManager manager = (ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            task.finishAndRemoveTask();
        }
        Process.killProcess(Process.myPid());
    }
}
