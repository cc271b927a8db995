/*
 * Sets up the game process. attachBaseContext installs MultiDex and forwards the base context to
 * the game modules. In the main process only, onCreate then reads channel and version data from
 * the manifest, builds the HTTP client with the platform trust manager, loads built-in and
 * manifest-declared modules, and starts the SDKs that wait on privacy-policy consent. Module
 * loading and SDK setup both read the ApplicationInfo fetched first, so the order in onCreate
 * matters. Feature switches are parsed from an asset on a worker thread and published through a
 * volatile field.
 */
package com.fenvabex;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import androidx.multidex.MultiDex;

import com.fenvabex.ads.manager.AdManager;
import com.fenvabex.channels.Channels;
import com.fenvabex.channels.ChannelsFeature;
import com.fenvabex.libpromo.PromoteSDK;
import com.fenvabex.mdidsupport.MdidSupport;
import com.fenvabex.modules.IModule;
import com.fenvabex.modules.MainModule;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.modules.MoreGameModule;
import com.fenvabex.network.http.HttpUtils;
import com.fenvabex.privacypolicy.PPManager;
import com.fenvabex.statistics.FenvabexTracking;
import com.fenvabex.utils.AppHelper;
import com.fenvabex.utils.JacksonUtils;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Application
 */
public class MyApplication extends Application {

    public final static String TAG = "WJUtilsAndroid";

    private static final String[] VERIFY_HOST_NAME_ARRAY = {
            "www.gamestudio.example",
            "track.gamestudio.example",
            "mgapi.gamestudio.example",
            "lbpurchase.gamestudio.example",
            "gamepromote.gamestudio.example",
            "iap.gamestudio.example",
            "austatus.gamestudio.example",
            "redeem.gamestudio.example",
            "version-upgrade.gamestudio.example",
            "192.168.0.23"
    };

    /**
     * The platform's default verifier, which is passed to the HTTP client builder in
     * initNetworkModule.
     */
    private static final HostnameVerifier hostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier();

    /**
     * Manifest meta-data value that marks a key as a game module for initGameModule to load.
     */
    private static final String GAME_MODULE_TAG = "game_module";

    /**
     * Holds the manifest meta-data. It stays null if the lookup in initApplicationAttribute fails.
     */
    private ApplicationInfo applicationInfo;
    public String currentChannel;
    public String currentUmengChannel;
    public long versionCode;
    public String versionName;
    /**
     * Starts as a default instance and is replaced by the worker thread once game_switch.json
     * parses. It is volatile so that readers on other threads see the new object, and early
     * readers get the default.
     */
    private volatile ChannelsFeature channelsFeature = new ChannelsFeature();
    private HandlerThread workThread;
    private Handler workHandler;
    /**
     * Created in onCreate on the main thread, so it posts to the main looper. It stays null in
     * other processes, which return before it is set.
     */
    private Handler mainHandler;
    public String getCurrentChannel(){
        return currentChannel;
    }
    public String getCurrentUmengChannel(){
        return currentUmengChannel;
    }
    public long getVersionCode(){
        return versionCode;
    }
    public String getVersionName(){
        return versionName;
    }

    public ChannelsFeature getGameFeatureSwitch(){
        return channelsFeature;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before any module class is touched, because on older platforms classes in
        // secondary dex files cannot load until MultiDex is installed. ModuleProvider's
        // application field is not yet set at this point.
        MultiDex.install(base);
        for (IModule module : ModuleProvider.get().getGameModules()) {
            module.attachBaseContext(base);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ModuleProvider.get().application = this;
        // Secondary processes keep the application reference but skip all of the setup below. The
        // handlers, the network client, modules' onApplicationCreate and the SDKs therefore exist
        // only in the main process.
        if (!isMainProcess()) {
            return;
        }
        mainHandler = new Handler();
        // Must run first, because initGameModule and initPrivacySdk both read
        // applicationInfo.metaData.
        initApplicationAttribute();
        AppHelper.init(this);
        initNetworkModule();
        initGameModule();
        initLibrary();
        initGameFeatureSwitch();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        for (IModule module : ModuleProvider.get().getGameModules()) {
            module.onTerminate();
        }
    }

    /**
     * Initializes the SDKs that depend on the privacy policy authorization.
     */
    private void initLibrary() {
        MdidSupport.init(this);
        // Pre-initializes analytics without consent. Full initialization waits for initPrivacySdk.
        UMConfigure.preInit(this, null, null);
        PPManager.INSTANCE.init(this);
        if (PPManager.alreadyAuthorized()) {
            initPrivacySdk();
        } else {
            // When consent is not yet given, each later status update calls initPrivacySdk again,
            // and that method decides whether to proceed.
            PPManager.INSTANCE.addUpdateCallback(status -> initPrivacySdk());
        }
    }

    private void initPrivacySdk() {
        final int status = PPManager.getStatus();

        // Only status 1 starts the SDKs. Any other status leaves them uninitialized until the
        // callback registered in initLibrary checks again.
        if (status == 1) {
            UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
            MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.LEGACY_AUTO);
            MobclickAgent.setSessionContinueMillis(120000L);

            PromoteSDK.setDebugModule(applicationInfo.metaData.getBoolean("debug.promote"));
            PromoteSDK.privacyPolicyStatus(status);
            PromoteSDK.init(this);

            AdManager.setDebugModule(applicationInfo.metaData.getBoolean("debug.admanager"));
            AdManager.init();

            FenvabexTracking.setDebugModule(applicationInfo.metaData.getBoolean("debug.track"));
            FenvabexTracking.privacyPolicyStatus(status);
            // The device-id source is 1 for a foreign channel and 0 otherwise. A null
            // currentChannel is passed to Channels.isForeignChannel as is.
            FenvabexTracking.setDeviceIdSource(
                    Channels.isForeignChannel(currentChannel) ? 1 : 0
            );
            FenvabexTracking.init(this);
        }
    }

    private void initGameFeatureSwitch() {
        workThread = new HandlerThread("GameApplication-work");
        workThread.start();
        workHandler = new Handler(workThread.getLooper());
        // Reads the whole asset, joining lines with no separator, and parses the text as
        // ChannelsFeature. The thread quits only after a successful parse; on IOException the
        // default feature object stays in place.
        workHandler.post(() -> {
            try (final InputStream inputStream = getAssets().open("game_switch.json");
                 final BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream))) {
                final StringBuilder builder = new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                channelsFeature = JacksonUtils.stringAsBean(builder.toString(), ChannelsFeature.class);
                Log.d(TAG, "Application init game feature switch success. ");
                workThread.quit();
            } catch (IOException e) {
                // ignore
            }
        });
    }

    /**
     * Get apk PackageInfo
     */
    private void initApplicationAttribute() {
        try {
            applicationInfo = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            currentChannel = applicationInfo.metaData.getString("FENVABEX_CHANNEL");
            currentUmengChannel = applicationInfo.metaData.getString("UMENG_CHANNEL");
        } catch (Exception ignore) {
            // Channel is unknown, that's not a serious problem.
        }

        try {
            final PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            // getLongVersionCode exists from API 28; older devices use the int versionCode. For
            // example, versionCode 42 gives 42 on either path.
            versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P ?
                    packageInfo.getLongVersionCode() : packageInfo.versionCode;
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
    }

    /**
     * Game Module initialize
     */
    private void initGameModule() {
        // Built-in modules are requested first and manifest-declared ones next. The map is then
        // sorted, so onApplicationCreate runs over the modules in sorted order.
        ModuleProvider provider = ModuleProvider.get();
        // built-in module
        provider.getGameModule(MainModule.class);
        provider.getGameModule(MoreGameModule.class);
        // Read the module from meta-data
        Bundle metadata = applicationInfo.metaData;
        final Set<String> keys = metadata.keySet();
        for(String key : keys){
            Object thisValue = metadata.get(key);
            // A meta-data entry whose String value equals game_module has its key passed to
            // getGameModule. For example, key X with value game_module loads X, while non-String
            // values and other strings are skipped.
            if((thisValue instanceof String) && GAME_MODULE_TAG.equals(thisValue)){
                provider.getGameModule(key);
            }
        }
        provider.sortModulesMap();
        for (IModule module : provider.getGameModules()) {
            module.onApplicationCreate();
        }
    }

    /**
     * Judge is the main process.
     */
    public boolean isMainProcess() {
        int pid = android.os.Process.myPid();
        // Returns false if the process name cannot be resolved or if this pid is missing from the
        // running-process list.
        return isPidOfProcessName(pid, getMainProcessName());
    }

    /**
     * Get main process package name.
     */
    public String getMainProcessName() {
        String mainProcessName = null;
        try {
            mainProcessName = getPackageManager().getApplicationInfo(getPackageName(), 0).processName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        // Null when the package lookup fails, which makes isMainProcess return false.
        return mainProcessName;
    }

    /**
     * Judge PID, package whether match.
     */
    public boolean isPidOfProcessName(int pid, String processName) {
        if (processName == null) {
            return false;
        }
        boolean isOk = false;
        ActivityManager manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        // Stops at the first entry with a matching pid and compares its process name. If no entry
        // matches, the result stays false.
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                //进程名（同：processName）
                String name = info.processName;
                isOk = name.equals(processName);
                break;
            }
        }
        return isOk;
    }

    private void initNetworkModule() {
        try {
            // 获取默认的 TrustManager
            TrustManagerFactory trustManagerFactory =
                    TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trusted certificates.
            trustManagerFactory.init((KeyStore) null);
            TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
            // Requires exactly one X509 trust manager. IllegalStateException is unchecked, so the
            // catches below do not handle it and it propagates out of onCreate.
            if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                throw new IllegalStateException("Unexpected default trust managers:"
                        + Arrays.toString(trustManagers));
            }
            final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];

            // 生成 SSLSocketFactory
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null random source select the defaults, so only the platform
            // trust manager is supplied.
            sslContext.init(null, new TrustManager[]{trustManager}, null);
            final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            HttpUtils.ClientBuilder builder = new HttpUtils.ClientBuilder();
            builder.sslSocketFactory(sslSocketFactory, trustManager)
                    .hostnameVerifier(hostnameVerifier);
            // The builder carries the socket factory, the trust manager and the default hostname
            // verifier. If a checked exception is thrown earlier, it is printed and initClient is
            // never reached.
            HttpUtils.initClient(builder);
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (KeyManagementException e) {
            e.printStackTrace();
        }
    }


}
