/*
 * Checks what the Application reads from the manifest when it is created: channel, Umeng channel
 * and version. It also checks that the game modules register in a fixed order: ads, IAP, main,
 * then more games. Finally it waits for the log line from the background read of the game feature
 * switch.
 */
package com.fenvabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.fenvabex.huaweigame.HWGameAdsModule;
import com.fenvabex.huaweigame.HWGameIapModule;
import com.fenvabex.modules.IModule;
import com.fenvabex.modules.MainModule;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.modules.MoreGameModule;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

public class LaunchTest extends AppTestBase {

    @Test
    public void launchReadsTheManifestAndRegistersTheModulesInOrder() {
        MyApplication app = host.app();
        assertEquals("HUAWEI_GAME", app.getCurrentChannel());
        assertEquals("huawei", app.getCurrentUmengChannel());
        assertEquals(11, app.getVersionCode());
        assertEquals("1.1.0", app.getVersionName());

        List<Class<?>> classes = new ArrayList<>();
        for (IModule module : ModuleProvider.get().getGameModules()) {
            classes.add(module.getClass());
        }
        assertEquals(List.of(HWGameAdsModule.class, HWGameIapModule.class, MainModule.class, MoreGameModule.class),
                classes);

        // The worker thread may finish before the test starts, so its log line tells it has run.
        BooleanSupplier switchRead = () -> ShadowLog.getLogsForTag(MyApplication.TAG).stream()
                .anyMatch(item -> item.msg.startsWith("Application init game feature switch success"));
        // await runs the looper in 50 ms steps between short sleeps for at most 5 s of real time,
        // so a late worker thread can still log. The assertion after it fails if the line never
        // appears.
        host.await(switchRead);
        assertTrue(switchRead.getAsBoolean());
    }
}
