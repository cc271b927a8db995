/*
 * Reports device facts from the application held by ModuleProvider: phone or tablet from the
 * screen size class, whether the screen is long (aspect ratio at least 1.8), and an identifier
 * string. getDeviceIdentifiers tries sources in order: first OAID, or IMEI/serial once privacy
 * consent is given, then ANDROID_ID, then an ID derived from build properties. Because the last
 * source is a UUID string, it always returns a non-empty value. The advertising ID is fetched by
 * reflection, with a callback variant that runs the lookup on a new thread and posts the result to
 * the application's main handler.
 */
package com.fenvabex.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

import com.fenvabex.MyApplication;
import com.fenvabex.channels.Channels;
import com.fenvabex.mdidsupport.MdidSupport;
import com.fenvabex.modules.ModuleProvider;
import com.fenvabex.privacypolicy.PPManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 设备相关信息
 */
public class DeviceUtils {

    public static final int TYPE_PHONE = 1;
    public static final int TYPE_PAD = 2;

    /**
     * Read when the class loads; its getMainHandler delivers the asynchronous callbacks.
     */
    private static MyApplication application = ModuleProvider.get().application;

    public static int getDeviceType() {
        // Only the size bits of screenLayout are compared: LARGE and XLARGE count as a pad, while
        // SMALL, NORMAL and UNDEFINED count as a phone.
        return (application.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE ? TYPE_PAD : TYPE_PHONE;
    }

    /**
     * 判断是否全面屏幕
     */
    public static boolean isAllScreenDevice() {
        LogUtils.D("get screen ratio start...");
        // Fallback used only when no WindowManager is available. It is below the 1.8 threshold, so
        // in that case the resource metrics decide.
        float ratio = 1.7f;

        WindowManager wm = (WindowManager) application.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);
            // Example: 1080 x 2340 gives 2.17, so the method returns true. 1080 x 1920 gives 1.78,
            // so the resource metrics below are checked as well.
            ratio = calculateRatio(outMetrics.widthPixels, outMetrics.heightPixels);
        }
        if (ratio >= 1.8f) {
            return true;
        }

        // A second check using the resources' metrics, which are read separately from the display
        // metrics above.
        DisplayMetrics dm = application.getResources().getDisplayMetrics();
        return calculateRatio(dm.widthPixels, dm.heightPixels) >= 1.8f;
    }

    private static float calculateRatio(int w, int h) {
        LogUtils.D("wh = " + w + " * " + h);
        float ratio;
        // Divides the longer side by the shorter one, so the ratio is the same in portrait and
        // landscape.
        if (w > h) {
            ratio = (float) w / (float) h;
        } else {
            ratio = (float) h / (float) w;
        }
        LogUtils.D("wh ratio = " + ratio);
        return ratio;
    }

    /**
     * 获取设备唯一 ID
     */
    public static String getDeviceIdentifiers() {
        String deviceIdentifiers = null;
        // On Android 10 and later, or on 6 to 9 without READ_PHONE_STATE, only the OAID is tried.
        // Below 6, or with the permission granted, hardware IDs are read only after PPManager
        // reports authorization.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
                (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        application.checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_DENIED)) {
            String oaid = MdidSupport.getOaid();
            // the oaid is not used for the MDPublish channel when it is longer than 16 characters
            if (!(Channels.MDPublish.isLegal(MetaDataUtils.getStringValue("FENVABEX_CHANNEL"))
                    && null != oaid && oaid.length() > 16)) {
                deviceIdentifiers = oaid;
            }
        } else if (PPManager.alreadyAuthorized()) {
            TelephonyManager tm = (TelephonyManager) application.getSystemService(Context.TELEPHONY_SERVICE);
            if (null != tm) {
                // From Android 8, getImei and Build.getSerial are used in place of getDeviceId and
                // Build.SERIAL. Each branch falls back to the serial when the IMEI-type value is
                // null.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    deviceIdentifiers = tm.getImei();
                    if (null == deviceIdentifiers) {
                        deviceIdentifiers = Build.getSerial();
                    }
                } else {
                    deviceIdentifiers = tm.getDeviceId();
                    if (null == deviceIdentifiers) {
                        deviceIdentifiers = Build.SERIAL;
                    }
                }
            }
        }

        // Also reached when the earlier branches produced nothing, for example an OAID that was
        // withheld or authorization not yet given.
        if (TextUtils.isEmpty(deviceIdentifiers)) {
            // 拿不到 IMEI 、 SERIAL、 oaid 时使用 ANDROID_ID 作为备选 id
            deviceIdentifiers = Settings.Secure.getString(application.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        }

        if (TextUtils.isEmpty(deviceIdentifiers)) {
            // 没有 ANDROID_ID 时使用备选算法生成一个
            deviceIdentifiers = generateDeviceIdentifiers();
        }

        // Always non-empty here, since the final fallback is a UUID string.
        return deviceIdentifiers;
    }


    /**
     * Builds an ID from build properties alone: the prefix plus one digit per property (its length
     * mod 10), hashed together with the FINGERPRINT hash. The same build values therefore give the
     * same result on every call and reinstall, and two devices whose values match get the same ID.
     */
    private static String generateDeviceIdentifiers() {
        int abiLen;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lollipop and later count the ABIs, while older versions use the string length of
            // CPU_ABI, so this digit is derived differently on the two.
            abiLen = Build.SUPPORTED_ABIS.length;
        } else {
            abiLen = Build.CPU_ABI.length();
        }

        String serial = "35" +
                Build.BOARD.length() % 10 +
                Build.BRAND.length() % 10 +
                abiLen % 10 +
                Build.DEVICE.length() % 10 +
                Build.DISPLAY.length() % 10 +
                Build.HOST.length() % 10 +
                Build.ID.length() % 10 +
                Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 +
                Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 +
                Build.TYPE.length() % 10 +
                Build.USER.length() % 10; //13 digits

        // Each int hash is widened to one long half of the UUID, so the result always has the
        // 36-character UUID string layout.
        return new UUID(serial.hashCode(),Build.FINGERPRINT.hashCode()).toString();
    }

    /**
     * Reflection keeps the ads identifier library an optional runtime dependency. When the class
     * or method is missing, or the call throws, a warning is logged and null is returned.
     */
    public static String getDeviceIdByGooglePlay(Context context) {
        try {
            Class<?> adInfoClass = Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient");

            // get AdvertisingIdClient.Info
            Method getAdvertisingIdInfo = adInfoClass.getDeclaredMethod("getAdvertisingIdInfo",
                    Context.class);

            // getAdvertisingIdInfo is static, so invoke gets null as the target; an exception
            // thrown inside it arrives wrapped in InvocationTargetException.
            Object advertisingIdInfo = getAdvertisingIdInfo.invoke(null, context);
            if (null != advertisingIdInfo) {
                // get advertising id
                Method getId = advertisingIdInfo.getClass().getDeclaredMethod("getId");
                return (String) getId.invoke(advertisingIdInfo);
            }

        } catch (ClassNotFoundException e) {
            Log.w("WJUtilsAndroid", "Get google id error. Class not found.");
        } catch (NoSuchMethodException e) {
            Log.w("WJUtilsAndroid", "Get google id error. Method not found.");
        } catch (IllegalAccessException e) {
            Log.w("WJUtilsAndroid", "Get google id error. Method no public.");
        } catch (InvocationTargetException e) {
            Log.w("WJUtilsAndroid", "Get google id error. Method inner exception.");
        }
        return null;
    }

    /**
     * Each call starts a new thread. onSuccess can receive null, because the synchronous method
     * returns null for the failures it catches, while onFailed only sees exceptions that escape
     * it. Both callbacks are posted to application.getMainHandler().
     */
    public static void getDeviceIdByGooglePlay(Context c, Callback callback) {
        Thread t = new Thread(() -> {
            try {
                String deviceId = getDeviceIdByGooglePlay(c);
                application.getMainHandler().post(() -> callback.onSuccess(deviceId));
            } catch (Exception e) {
                e.printStackTrace();
                application.getMainHandler().post(() -> callback.onFailed(e.getMessage()));
            }
        });
        t.start();
    }

    /**
     * Receives the result of the asynchronous advertising-ID lookup.
     */
    public interface Callback {
        void onSuccess(String deviceId);

        void onFailed(String errInfo);
    }
}
