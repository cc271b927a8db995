/*
 * Checks that the game activity passes its lifecycle, activity result and permission result
 * callbacks to every registered module, and that it sets up the window and the notch flags.
 * RecordingModule records each callback as a string, so the order can be compared in one assertion
 * at the end. A second test launches with consent and checks that the back key finishes the game.
 */
package com.fenvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenvabex.jni.ChannelUtils;
import com.fenvabex.modules.IModule;
import com.fenvabex.modules.ModuleProvider;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class GameActivityTest extends AppTestBase {

    public static class RecordingModule implements IModule {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onActivityCreate() {
            calls.add("create " + ModuleProvider.get().getActivity().getClass().getSimpleName());
        }

        @Override
        public void onActivityResume() {
            calls.add("resume");
        }

        @Override
        public void onActivityPause() {
            calls.add("pause");
        }

        @Override
        public void onActivityDestroy() {
            calls.add("destroy");
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            calls.add("result " + requestCode + "," + resultCode);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            calls.add("permissions " + requestCode + "," + permissions[0]);
        }
    }

    @Test
    public void theGameActivityForwardsItsCallbacksToEveryModule() {
        // Obtained before launch, so this instance already receives the create callback.
        RecordingModule module = ModuleProvider.get().getGameModule(RecordingModule.class);
        // Set to true first, so that a later false shows the notch check has run, about 3 s after
        // launch.
        ChannelUtils.isNotchScreen = true;
        host.launch();
        AppActivity activity = host.gameActivity();
        assertSame(activity, ModuleProvider.get().getActivity());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertTrue((flags & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0);

        host.advance(2500);
        assertTrue("notch info waits 3 s", ChannelUtils.isNotchScreen);
        host.advance(1000);
        assertFalse(ChannelUtils.isNotchScreen);
        assertNull(ChannelUtils.notchProperties);

        activity.onActivityResult(5, Activity.RESULT_OK, null);
        activity.onRequestPermissionsResult(7, new String[]{"android.permission.CAMERA"}, new int[]{0});
        host.controllerOf(activity).pause().stop().destroy();

        // The result with code 1001 and 0 (RESULT_CANCELED) comes from an activity that the game
        // started for a result, which AppHost hands back. The explicit call with code 5 arrives
        // with -1 (RESULT_OK).
        assertEquals(List.of("create AppActivity", "resume", "result 1001,0", "result 5,-1",
                "permissions 7,android.permission.CAMERA", "pause", "destroy"), module.calls);
        assertNull("recycled with the activity", ModuleProvider.get().getActivity());
    }

    @Test
    public void backKeyFinishesTheGameSinceTheIapModuleTurnsTheExitWindowOff() {
        // The back key here finishes the activity directly and shows no exit prompt.
        launchAgreed();
        AppActivity activity = host.gameActivity();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
