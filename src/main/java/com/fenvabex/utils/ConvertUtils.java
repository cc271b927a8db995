/*
 * Static conversions used across the app: dp and pixel sizes via display density, Drawable and
 * Bitmap in both directions, dates to and from text through SimpleDateFormat, and a
 * comma-separated list of codes to Android permission names. The deprecated size converters and
 * bitmap2Drawable use an Application read once from ModuleProvider when the class loads. The other
 * size overloads take the density from the Activity or Application passed in and share two private
 * helpers that do the rounding. The date methods chain millis2Str to date2Str and date2Long to
 * str2Date, using Locale.ROOT unless a locale is given.
 */
package com.fenvabex.utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.fenvabex.modules.ModuleProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class ConvertUtils {

    /**
     * Captured once at class load, so ModuleProvider must already hold the application before this
     * class is first used, or the deprecated converters and bitmap2Drawable cannot reach
     * resources.
     */
    private static Application application = ModuleProvider.get().application;

    @Deprecated
    public static int dip2px(float dpValue) {
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel: at density
        // 2.75, 10dp gives 27.5 + 0.5 = 28.0, so 28 px.
        return (int) (dpValue * application.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dip2px(Application app, float dpValue) {
        // Delegates to the private float overload, so every overload shares one rounding rule.
        return dip2px(app.getResources().getDisplayMetrics().density, dpValue);
    }

    public static int dip2px(Activity activity, float dpValue) {
        return dip2px(activity.getResources().getDisplayMetrics().density, dpValue);
    }

    @Deprecated
    public static int px2dip(float pxValue) {
        // Same rounding in reverse: 28 px at density 2.75 gives about 10.18 + 0.5, truncated to 10
        // dp.
        return (int) (pxValue / application.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Activity activity, float pxValue) {
        return px2dip(activity.getResources().getDisplayMetrics().density, pxValue);
    }

    public static int px2dip(Application app, float pxValue) {
        return px2dip(app.getResources().getDisplayMetrics().density, pxValue);
    }

    /**
     * Drawable 转 Bitmap
     */
    public static Bitmap drawable2Bitmap(final Drawable drawable) {
        // A BitmapDrawable that holds a bitmap returns that bitmap itself rather than a copy, so
        // recycling the result also affects the drawable. The drawable must not be null.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size report a non-positive width or height and are drawn
        // into a 1x1 bitmap instead. Opaque drawables get RGB_565, which has no alpha channel, and
        // any other opacity keeps ARGB_8888.
        if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(1, 1, drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the caller's drawable so it fills the new bitmap, and those bounds
        // stay set after the call returns.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Bitmap 转 Drawable
     */
    public static Drawable bitmap2Drawable(final Bitmap bitmap) {
        // Null maps to null. The drawable is tied to the application's resources, so it uses the
        // app's display density.
        return bitmap == null ? null : new BitmapDrawable(application.getResources(), bitmap);
    }

    /**
     * 日期
     * 毫秒 --> String
     *
     * @param millis
     * @param datePattern
     */
    public static String millis2Str(long millis, String datePattern) {
        // Date(millis) counts milliseconds since the Unix epoch; for example, millis 0 formats
        // that instant in the device's default time zone.
        return date2Str(new Date(millis), datePattern);
    }

    /**
     * 日期
     * Date --> String
     *
     * @param date
     * @param datePattern
     */
    public static String date2Str(Date date, String datePattern) {
        // Locale.ROOT keeps month names, weekday names and digits independent of the device
        // language.
        return date2Str(date, datePattern, Locale.ROOT);
    }

    /**
     * 日期
     * Date --> String
     *
     * @param date
     * @param datePattern
     */
    public static String date2Str(Date date, String datePattern, Locale locale) {
        // A new SimpleDateFormat is built on every call, so no formatter instance is shared
        // between threads. An invalid pattern throws IllegalArgumentException.
        return new SimpleDateFormat(datePattern, locale).format(date);
    }

    /**
     * 日期
     * String --> long
     *
     * @param dateTxt
     * @param datePattern
     */
    public static long date2Long(String dateTxt, String datePattern) {
        // Returns 0 when parsing fails, which is the same value produced by text that parses to
        // the epoch itself.
        Date d = str2Date(dateTxt, datePattern);
        if (d != null) {
            return d.getTime();
        } else {
            return 0;
        }
    }

    /**
     * 日期
     * String --> Date
     *
     * @param dateTxt
     * @param datePattern
     */
    public static Date str2Date(String dateTxt, String datePattern) {
        try {
            // parse reads from the start of the text and may ignore trailing characters. Text
            // whose beginning does not match the pattern prints a stack trace and returns null.
            return new SimpleDateFormat(datePattern, Locale.ROOT).parse(dateTxt);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 日期
     * String --> Date
     *
     * @param dateTxt
     * @param datePattern
     */
    public static Date str2Date(String dateTxt, String datePattern, Locale locale) {
        try {
            // Same as the two-argument form but uses the caller's locale, which is needed when the
            // text has localized month or day names.
            return new SimpleDateFormat(datePattern, locale).parse(dateTxt);
        } catch (ParseException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 逗号分隔的整数字符串转 Permission 字符串数组，输入值含义如下：
     * 1 - 摄像头权限
     * 2 - 声音录制权限
     * 3 - 外部存储器读文件权限
     * 4 - 外部存储器写文件权限
     * 5 - READ_PHONE_STATE
     * 6 - ACCESS_COARSE_LOCATION
     * 7 - ACCESS_FINE_LOCATION
     * 其他值对应 null
     *
     * @param permission 整数字符串
     * @return Permission string array
     * @throws NumberFormatException    当数据字符含有数字以外的字符时抛出异常
     * @throws IllegalArgumentException 参数不合法 null 或者 空
     */
    public static String[] str2Permission(String permission) throws NumberFormatException, IllegalArgumentException {
        // Null and empty input are rejected before splitting.
        if (TextUtils.isEmpty(permission)) {
            throw new IllegalArgumentException("permission param is null.");
        }

        // split drops trailing empty pieces, so "1,2," yields two entries. An empty piece in the
        // middle, or a piece with spaces, makes parseInt throw NumberFormatException.
        String[] permissionArray = permission.split(",");
        // The output is index-aligned with the input: "1,7,9" becomes {CAMERA,
        // ACCESS_FINE_LOCATION, null}, and each unknown code keeps its slot as null.
        String[] permissionArrayStr = new String[permissionArray.length];
        for (int i = 0; i < permissionArray.length; i++) {
            switch (Integer.parseInt(permissionArray[i])) {
                case 1:
                    permissionArrayStr[i] = Manifest.permission.CAMERA;
                    break;
                case 2:
                    permissionArrayStr[i] = Manifest.permission.RECORD_AUDIO;
                    break;
                case 3:
                    permissionArrayStr[i] = Manifest.permission.READ_EXTERNAL_STORAGE;
                    break;
                case 4:
                    permissionArrayStr[i] = Manifest.permission.WRITE_EXTERNAL_STORAGE;
                    break;
                case 5:
                    permissionArrayStr[i] = Manifest.permission.READ_PHONE_STATE;
                    break;
                case 6:
                    permissionArrayStr[i] = Manifest.permission.ACCESS_COARSE_LOCATION;
                    break;
                case 7:
                    permissionArrayStr[i] = Manifest.permission.ACCESS_FINE_LOCATION;
                    break;
                default:
                    permissionArrayStr[i] = null;
                    break;
            }
        }

        return permissionArrayStr;
    }

    /**
     * Shared by the Application and Activity overloads. The cast truncates toward zero, so adding
     * 0.5 rounds only non-negative results to the nearest integer.
     */
    private static int dip2px(float scale, float dpValue) {
        return (int) (dpValue * scale + 0.5f);
    }

    private static int px2dip(float scale, float pxValue) {
        return (int) (pxValue / scale + 0.5f);
    }
}
