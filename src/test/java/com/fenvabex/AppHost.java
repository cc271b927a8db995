package com.fenvabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.libpromo.PromoteSDK;
import com.fenvabex.mdidsupport.MdidSupport;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.privacypolicy.PPManager;
import com.fenvabex.statistics.FenvabexTracking;
import com.fenvabex.utils.AdsEventRecord;
import com.huawei.hms.iap.IapClient;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.BuoyClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.api.game.HuaweiGame;
import com.huawei.openalliance.ad.inter.HiAdSplash;
import com.huawei.openalliance.ad.inter.InterstitialAd;
import com.huawei.openalliance.ad.inter.NativeAdLoader;
import com.huawei.openalliance.ad.inter.RewardAdLoader;
import com.huawei.openalliance.ad.views.PPSBannerView;
import com.huawei.openalliance.ad.views.PPSSplashView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import wj.utils.WJUtils;

/**
 * Plays Android's part for the app under Robolectric: the manifest's Application is created by
 * Robolectric, then launch() starts the launcher activity, and advance() runs the main looper
 * while it starts the activities the app asks for and hands their results back, as the system
 * would.
 */
public class AppHost {

    private final List<ActivityController<? extends Activity>> running = new ArrayList<>();
    private AppActivity gameActivity;

    public MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    /**
     * Creates the manifest's content providers (Robolectric does not) and starts the launcher.
     */
    public AppHost launch() {
        Robolectric.buildContentProvider(PicassoProvider.class).create();
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        start(launcher);
        follow();
        return this;
    }

    private void start(Intent intent) {
        try {
            Class<? extends Activity> activityClass = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(activityClass, intent);
            running.add(controller);
            controller.setup();
            if (!controller.get().isFinishing()) {
                controller.windowFocusChanged(true);
            }
            if (controller.get() instanceof AppActivity) {
                gameActivity = (AppActivity) controller.get();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs the main looper for this much virtual time, in steps, starting what the app starts.
     */
    public AppHost advance(long millis) {
        for (long done = 0; done < millis; done += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            follow();
        }
        return this;
    }

    /**
     * Waits (in real time, at most 5 s) for work of other threads to reach the main looper.
     */
    public AppHost await(java.util.function.BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            advance(50);
            sleep(20);
        }
        return this;
    }

    private void follow() {
        if (running.isEmpty()) {
            return;
        }
        // Robolectric keeps one queue of started activities for the whole app.
        ShadowActivity queue = shadowOf(running.get(0).get());
        ShadowActivity.IntentForResult started = queue.getNextStartedActivityForResult();
        while (started != null) {
            Activity caller = top();
            start(started.intent);
            Activity screen = running.get(running.size() - 1).get();
            if (started.requestCode >= 0 && screen.isFinishing()) {
                shadowOf(caller).receiveResult(started.intent, shadowOf(screen).getResultCode(),
                        shadowOf(screen).getResultIntent());
            }
            started = queue.getNextStartedActivityForResult();
        }
        for (ActivityController<? extends Activity> controller : new ArrayList<>(running)) {
            if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * The activity on top: the last started one that is not finishing.
     */
    private Activity top() {
        for (int i = running.size() - 1; i >= 0; i--) {
            if (!running.get(i).get().isFinishing()) {
                return running.get(i).get();
            }
        }
        return null;
    }

    /**
     * Ends every activity and the app's static state, then starts the app again on the same data,
     * as a new launch after the process was killed.
     */
    public AppHost relaunch() {
        for (ActivityController<? extends Activity> controller : running) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        running.clear();
        gameActivity = null;
        resetAppState();
        app().onCreate();
        return launch();
    }

    /**
     * Sets a manifest meta-data value, as a build of the app with that value would have it.
     */
    public AppHost setMetaData(String key, String value) {
        shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
                .applicationInfo.metaData.putString(key, value);
        return this;
    }

    public ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : running) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new IllegalArgumentException("Not started by the host: " + activity);
    }

    public Activity first() {
        return running.get(0).get();
    }

    public AppActivity gameActivity() {
        return gameActivity;
    }

    public AlertDialog latestDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /**
     * Clicks a button of the dialog on screen: AlertDialog.BUTTON_POSITIVE or BUTTON_NEGATIVE.
     */
    public AppHost click(int button) {
        latestDialog().getButton(button).performClick();
        return advance(100);
    }

    public static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * Forgets what a previous app in this JVM left in static state, as a new process would.
     */
    public static void resetAppState() {
        setStatic(ModuleProvider.class, "instance", null);
        setStatic(AdManager.class, "instance", null);
        setStatic(Picasso.class, "singleton", null);
        setStatic(PicassoProvider.class, "context", null);
        PPManager.INSTANCE.release();
        ((List<?>) getField(PPManager.INSTANCE, "callbacks")).clear();
        for (String map : new String[]{"exposureCounts", "lastExposureTimes"}) {
            ((Map<?, ?>) getField(AdsEventRecord.get(), map)).clear();
        }
        WJUtils.reset();
        PromoteSDK.reset();
        FenvabexTracking.reset();
        MdidSupport.reset();
    }

    /**
     * Puts the stand-ins (the outside world: servers, the device, the store) back to their defaults.
     */
    public static void resetStandIns() {
        HiAdSplash.reset();
        PPSSplashView.reset();
        PPSBannerView.reset();
        NativeAdLoader.reset();
        RewardAdLoader.reset();
        InterstitialAd.reset();
        IapClient.reset();
        JosAppsClient.reset();
        AppUpdateClient.reset();
        PlayersClient.reset();
        BuoyClient.reset();
        AccountAuthManager.reset();
        HuaweiGame.reset();
    }

    public static Object getField(Object target, String name) {
        try {
            Field field = target.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void setStatic(Class<?> type, String name, Object value) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
