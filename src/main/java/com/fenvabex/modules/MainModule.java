package com.fenvabex.modules;

import android.app.Activity;

import com.fenvabex.dialog.XDialog;
import com.fenvabex.utils.AppHelper;

/**
 * Built-in module: the exit path of the back key.
 */
public class MainModule implements IModule {

    private boolean useCustomExitWindow = true;

    public void setUseCustomExitWindow(boolean useCustomExitWindow) {
        this.useCustomExitWindow = useCustomExitWindow;
    }

    /**
     * With the custom exit window the player confirms in a dialog and the app exits; otherwise the
     * back key keeps its default behaviour. Returns whether the key was handled here.
     */
    public boolean onBackPressed(Activity activity) {
        if (!useCustomExitWindow) {
            return false;
        }
        XDialog.newBuilder(activity).setCancelable(false).setMessage("确定要退出游戏吗？")
                .setNegativeButton("取消", null)
                .setPositiveButton("退出游戏", (dialog, which) -> AppHelper.exitApp()).show();
        return true;
    }
}
