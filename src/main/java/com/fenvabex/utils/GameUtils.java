/*
 * Window and launch helpers for the game: one puts a window into sticky immersive full screen, one
 * starts AppActivity from a given activity, and one checks whether the Unity player class can be
 * loaded.
 */
package com.fenvabex.utils;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import com.fenvabex.AppActivity;

public class GameUtils {

    /**
     * A stable full-screen layout with the status and navigation bars hidden; with sticky
     * immersive, a swipe shows the bars only briefly and leaves these flags set.
     */
    private static final int IMMERSIVE_FLAGS = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            | View.SYSTEM_UI_FLAG_FULLSCREEN
            | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

    public static void hideWindowNavigationBar(Window window) {
        window.getDecorView().setSystemUiVisibility(IMMERSIVE_FLAGS);
    }

    public static void startAppActivity(Activity activity) {
        activity.startActivity(new Intent(activity, AppActivity.class));
    }

    /**
     * A Unity build carries the Unity player; its files then live in the external files folder.
     */
    public static boolean isUnityGame() {
        try {
            Class.forName("com.unity3d.player.UnityPlayer");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
