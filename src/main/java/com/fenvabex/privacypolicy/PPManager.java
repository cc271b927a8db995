/*
 * Singleton holding the privacy consent status. init() must run first: it loads the stored status
 * and opens the preferences that updateStatus writes. While the status is 0, requestAuthorization
 * shows at most one dialog at a time. Either button stores the answer, clears the dialog and
 * notifies every registered callback. release() dismisses a pending dialog without changing the
 * status.
 */
package com.fenvabex.privacypolicy;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.SharedPreferences;

import com.fenvabex.dialog.XDialog;
import com.fenvabex.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Privacy policy consent. Status 0: not answered yet, 1: agreed, 2: refused. The status is kept
 * in SharedPreferences, so it is asked once.
 */
public final class PPManager {

    public static final PPManager INSTANCE = new PPManager();

    private static final int STATUS_UNKNOWN = 0;
    private static final int STATUS_AGREED = 1;
    private static final int STATUS_REFUSED = 2;

    private static final String PREFS_NAME = "privacy_policy";
    private static final String KEY_STATUS = "status";

    public interface UpdateCallback {
        void onUpdate(int status);
    }

    private SharedPreferences preferences;
    private int status;
    /**
     * Callbacks are only added here; nothing in this class removes them.
     */
    private final List<UpdateCallback> callbacks = new ArrayList<>();
    private AlertDialog dialog;

    private PPManager() {
    }

    public void init(Application application) {
        preferences = application.getSharedPreferences(PREFS_NAME, Application.MODE_PRIVATE);
        status = preferences.getInt(KEY_STATUS, STATUS_UNKNOWN);
    }

    public static boolean alreadyAuthorized() {
        return getStatus() == STATUS_AGREED;
    }

    public static int getStatus() {
        return INSTANCE.status;
    }

    public void addUpdateCallback(UpdateCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Shows the consent dialog on the activity while the status is unanswered.
     */
    public void requestAuthorization(Activity activity) {
        // Returns early when an answer exists or a dialog is already up, so repeated onResume
        // calls do not stack dialogs.
        if (status != STATUS_UNKNOWN || dialog != null) {
            return;
        }
        dialog = XDialog.newBuilder(activity).setCancelable(false).setTitle("隐私政策")
                .setMessage("感谢您使用本游戏！请阅读并同意《用户协议》和《隐私政策》，"
                        + "同意后我们才会初始化统计、广告和推广服务。")
                .setNegativeButton("拒绝", (d, which) -> updateStatus(STATUS_REFUSED))
                .setPositiveButton("同意", (d, which) -> updateStatus(STATUS_AGREED))
                .show();
    }

    private void updateStatus(int newStatus) {
        LogUtils.D("Privacy policy status: " + newStatus);
        // Cleared first so a later requestAuthorization is not blocked by a stale dialog; with a
        // stored answer it returns at the status check anyway.
        dialog = null;
        status = newStatus;
        preferences.edit().putInt(KEY_STATUS, newStatus).apply();
        // Iterates over a copy, so a callback may register another callback without a
        // ConcurrentModificationException.
        for (UpdateCallback callback : new ArrayList<>(callbacks)) {
            callback.onUpdate(newStatus);
        }
    }

    /**
     * Drops the dialog of the destroyed game activity; an unanswered question is asked again on the
     * next game activity.
     */
    public void release() {
        // Afterwards dialog is null and status is unchanged, still 0 if unanswered, so the next
        // requestAuthorization shows a fresh dialog.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
