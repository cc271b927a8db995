// Stand-in for HMS JOS app update: reports "no update" on the main looper unless a test set an update
// available; counts the update dialogs shown.
package com.huawei.hms.jos;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.huawei.updatesdk.service.otaupdate.UpdateKey;

public class AppUpdateClient {
    private static boolean updateAvailable;
    private static int updateDialogCount;

    AppUpdateClient() {
    }

    // Test knob: the next checks find an update.
    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    public static int getUpdateDialogCount() {
        return updateDialogCount;
    }

    public static void reset() {
        updateAvailable = false;
        updateDialogCount = 0;
    }

    public void checkAppUpdate(Context context, CheckUpdateCallBack callback) {
        Intent info = new Intent();
        if (updateAvailable) {
            info.putExtra(UpdateKey.INFO, new ApkUpgradeInfo());
        }
        new Handler(Looper.getMainLooper()).post(() -> callback.onUpdateInfo(info));
    }

    public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
        updateDialogCount++;
    }
}
