package com.fenvabex;

import com.fenvabex.utils.ConvertUtils;
import com.fenvabex.utils.DeviceUtils;
import com.fenvabex.utils.MediaStoreUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Each test gets the app as Robolectric creates it from the manifest, with its store requests
 * pointed at this machine, and leaves no static state to the next test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    /**
     * A closed local port: store requests fail at once unless a test serves them.
     */
    protected static final String NO_STORE_SERVER = "http://127.0.0.1:9/";

    protected final AppHost host = new AppHost();

    @Before
    public void pointStoreRequestsHere() {
        host.setMetaData("STORE_SERVER_ADDR", NO_STORE_SERVER);
    }

    /**
     * These classes keep the application of the first test in static fields; a process has one.
     */
    @Before
    public void pointStaticsAtThisApp() {
        AppHost.setStatic(ConvertUtils.class, "application", host.app());
        AppHost.setStatic(DeviceUtils.class, "application", host.app());
        AppHost.setStatic(MediaStoreUtils.class, "contentResolver", host.app().getContentResolver());
    }

    @After
    public void forgetProcessState() {
        AppHost.resetAppState();
        AppHost.resetStandIns();
    }

    /**
     * Launches the app and answers the privacy question with agreement.
     */
    protected AppHost launchAgreed() {
        host.launch().advance(500).click(android.app.AlertDialog.BUTTON_POSITIVE);
        return host.advance(500);
    }
}
