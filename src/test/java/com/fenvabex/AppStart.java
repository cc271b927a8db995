package com.fenvabex;

import android.app.AlertDialog;
import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.fenvabex.storeserver.StoreServer;

import java.io.File;
import java.lang.reflect.Method;
import java.util.List;

import wj.utils.WJUtils;

/**
 * Starts the app under Robolectric and prints what happens (not a test; run it by name, see the
 * README). Options: -Dconsent=agree|refuse|none (the answer to the privacy question, default agree),
 * -Dlaunches=N (launches of the app on the same data, default 1), -Dgame.calls="call;call;..." made
 * on the last launch once the game activity is up, each one of ads.NAME(args) (com.fenvabex.ads.GameAds),
 * iap.NAME(args) (com.fenvabex.iap.GameIap) or wait(ms); the app's store requests go to the store
 * server stand-in, started on -Dstore.catalogue=FILE (default: the one in stubs/).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    private final AppHost host = new AppHost();
    private int printedLogs;
    private int printedDialogs;
    private String lastToast;

    @Test
    public void start() throws Exception {
        String catalogue = System.getProperty("store.catalogue", "stubs/com/fenvabex/storeserver/catalogue.json");
        String address = new StoreServer(new File(catalogue)).start(0);
        System.out.println("host: store server stand-in at " + address);
        host.setMetaData("STORE_SERVER_ADDR", address);
        int launches = Integer.getInteger("launches", 1);
        for (int launch = 1; launch <= launches; launch++) {
            System.out.println("=== launch " + launch);
            if (launch == 1) {
                host.launch();
            } else {
                host.relaunch();
            }
            step(500, false);
            String consent = System.getProperty("consent", "agree");
            if (host.latestDialog() != null && !"none".equals(consent)) {
                System.out.println("host: consent answered " + consent);
                host.click("agree".equals(consent) ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE);
            }
            step(11000, false);
        }
        String calls = System.getProperty("game.calls", "");
        for (String call : calls.split(";")) {
            if (!call.trim().isEmpty()) {
                call(call.trim());
            }
        }
        System.out.println("=== the game received: " + WJUtils.getMessages());
    }

    private void call(String call) throws Exception {
        String name = call.substring(0, call.indexOf('(')).trim();
        String args = call.substring(call.indexOf('(') + 1, call.lastIndexOf(')')).trim();
        if (name.equals("wait")) {
            step(Long.parseLong(args), true);
            return;
        }
        Class<?> entry = Class.forName(name.startsWith("ads.") ? "com.fenvabex.ads.GameAds" : "com.fenvabex.iap.GameIap");
        String methodName = name.substring(name.indexOf('.') + 1);
        for (Method method : entry.getMethods()) {
            if (method.getName().equals(methodName)) {
                Object[] values = new Object[method.getParameterCount()];
                if (values.length == 1) {
                    values[0] = method.getParameterTypes()[0] == int.class ? (Object) Integer.parseInt(args) : args;
                }
                Object result = method.invoke(null, values);
                System.out.println("game -> " + call + (method.getReturnType() == void.class ? "" : " = " + result));
                step(1500, true);
                return;
            }
        }
        throw new IllegalArgumentException("Unknown game call: " + call);
    }

    /**
     * Runs the app for this much virtual time, printing its new log lines, dialogs and toasts. Time
     * the app reads from the wall clock passes too when realTime is set (the game's calls and waits).
     */
    private void step(long millis, boolean realTime) {
        for (long done = 0; done < millis; done += 250) {
            host.advance(250);
            AppHost.sleep(realTime ? 250 : 5);
            print();
        }
    }

    private void print() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; printedLogs < logs.size(); printedLogs++) {
            ShadowLog.LogItem item = logs.get(printedLogs);
            if (MyApplication.TAG.equals(item.tag)) {
                System.out.println("log " + "VVDIWEA".charAt(Math.min(item.type, 7) - 1) + " " + item.msg);
            }
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; printedDialogs < dialogs.size(); printedDialogs++) {
            Dialog dialog = dialogs.get(printedDialogs);
            TextView message = dialog.findViewById(android.R.id.message);
            System.out.println("dialog: " + (message == null ? dialog : message.getText()));
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) {
            lastToast = toast;
            System.out.println("toast: " + toast);
        }
    }
}
