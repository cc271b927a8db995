/*
 * Robolectric tests for ConvertUtils, DeviceUtils, LogUtils and MediaStoreUtils, each calling the
 * utilities through the app of the AppTestBase host and checking their results, log lines or
 * stored rows. Several tests change process-wide state: the default time zone, the shared LogUtils
 * config, screen qualifiers and secure settings. The time zone and the log config are put back in
 * finally blocks. The image test first registers the media provider stub so MediaStoreUtils has a
 * store to write to.
 */
package com.fenvabex.utils;

import static android.Manifest.permission.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;

import com.fenvabex.AppTestBase;
import com.fenvabex.mdidsupport.MdidSupport;
import com.fenvabex.mediastore.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.UUID;
import java.util.stream.Collectors;

/**
 * Native graphics mode makes Robolectric really render into bitmaps, so the pixel colours checked
 * in drawablesAndBitmapsConvert are real.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest extends AppTestBase {

    @Test
    @Config(qualifiers = "xhdpi")
    public void dpAndPxRoundToNearestAtTheScreenDensity() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        // At xhdpi the density is 2, so 10.3 dp gives 20.6 px, rounded to 21, and 21 px gives 10.5
        // dp, rounded to 11; the no-context, app and activity overloads agree.
        assertArrayEquals(new int[]{21, 21, 21, 11, 11, 11}, new int[]{ConvertUtils.dip2px(10.3f),
                ConvertUtils.dip2px(host.app(), 10.3f), ConvertUtils.dip2px(a, 10.3f), ConvertUtils.px2dip(21f),
                ConvertUtils.px2dip(host.app(), 21f), ConvertUtils.px2dip(a, 21f)});
    }

    @Test
    public void datesConvertBothWaysWithTheirFailureValues() {
        TimeZone zone = TimeZone.getDefault();
        // Fixes the default zone at UTC+1 (3600000 ms) so the expected strings do not depend on
        // the machine; 86400000 ms is 00:00 UTC on 2 January 1970, printed here as 01:00.
        TimeZone.setDefault(new SimpleTimeZone(3600000, "test"));
        try {
            String p = "yyyy-MM-dd HH:mm";
            assertEquals("1970-01-02 01:00", ConvertUtils.millis2Str(86400000L, p));
            assertEquals("Januar", ConvertUtils.date2Str(new Date(0), "MMMM", Locale.GERMAN));
            assertEquals(86400000L, ConvertUtils.date2Long("1970-01-02 01:00", p));
            // "Januar 1970 01" means 01:00 local on 1 January, which is epoch 0 in the UTC+1 zone.
            assertEquals(new Date(0), ConvertUtils.str2Date("Januar 1970 01", "MMMM yyyy HH", Locale.GERMAN));
            // Failures differ by method: date2Long gives 0 for text that misses the pattern, while
            // str2Date gives null for empty text or an English month under the German locale.
            assertEquals(0L, ConvertUtils.date2Long("2 Jan", p));
            assertNull(ConvertUtils.str2Date("", p));
            assertNull(ConvertUtils.str2Date("January 1970", "MMMM yyyy", Locale.GERMAN));
        } finally {
            // The default zone is JVM-wide, so it is restored even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void str2PermissionMapsCodesInOrderAndRejectsBadText() {
        // Codes 1 to 7 map to these permissions in order, code 8 leaves a null slot, and a
        // repeated code repeats its permission, so the result keeps the input's length and order.
        assertArrayEquals(new String[]{CAMERA, RECORD_AUDIO, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE,
                READ_PHONE_STATE, ACCESS_COARSE_LOCATION, ACCESS_FINE_LOCATION, null, CAMERA},
                ConvertUtils.str2Permission("1,2,3,4,5,6,7,8,1"));
        assertEquals("permission param is null.",
                assertThrows(IllegalArgumentException.class, () -> ConvertUtils.str2Permission("")).getMessage());
        // A non-number among the codes surfaces as NumberFormatException rather than the
        // IllegalArgumentException used for empty text.
        assertThrows(NumberFormatException.class, () -> ConvertUtils.str2Permission("1,x"));
    }

    @Test
    public void drawablesAndBitmapsConvert() {
        Bitmap bitmap = Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888);
        assertSame(bitmap, ConvertUtils.drawable2Bitmap(new BitmapDrawable(host.app().getResources(), bitmap)));
        // A ColorDrawable has no intrinsic size (-1), and the expected result is a 1x1 bitmap; the
        // opaque colour comes out as RGB_565, while the half-transparent shape below keeps
        // ARGB_8888 and its 0x80 alpha.
        Bitmap solid = ConvertUtils.drawable2Bitmap(new ColorDrawable(Color.BLUE));
        assertEquals(List.of(1, 1, Bitmap.Config.RGB_565, Color.BLUE),
                List.of(solid.getWidth(), solid.getHeight(), solid.getConfig(), solid.getPixel(0, 0)));
        ShapeDrawable shape = new ShapeDrawable();
        shape.setIntrinsicWidth(3);
        shape.setIntrinsicHeight(2);
        shape.getPaint().setColor(0x80FF0000);
        // The shape's intrinsic 3x2 size sets the bitmap size.
        Bitmap sized = ConvertUtils.drawable2Bitmap(shape);
        assertEquals(List.of(3, 2, Bitmap.Config.ARGB_8888, 0x80FF0000),
                List.of(sized.getWidth(), sized.getHeight(), sized.getConfig(), sized.getPixel(1, 1)));
        assertSame(bitmap, ((BitmapDrawable) ConvertUtils.bitmap2Drawable(bitmap)).getBitmap());
        // A null bitmap gives a null drawable, not an exception.
        assertNull(ConvertUtils.bitmap2Drawable(null));
    }

    @Test
    public void deviceTypeAndScreenShapeFollowTheScreen() {
        // Robolectric's default 320x470 dp normal screen counts as a phone and not as all-screen.
        assertEquals(DeviceUtils.TYPE_PHONE, DeviceUtils.getDeviceType());
        assertFalse(DeviceUtils.isAllScreenDevice());
        // A large 400x800 dp screen, a 2:1 aspect, makes the device a pad and all-screen.
        RuntimeEnvironment.setQualifiers("w400dp-h800dp-large");
        assertEquals(DeviceUtils.TYPE_PAD, DeviceUtils.getDeviceType());
        assertTrue(DeviceUtils.isAllScreenDevice());
    }

    @Test
    public void deviceIdIsOaidUnlessMdPublishDropsItThenAndroidIdThenGenerated() {
        ContentResolver resolver = host.app().getContentResolver();
        assertEquals(MdidSupport.getOaid(), DeviceUtils.getDeviceIdentifiers());
        // With the MDPublish channel in the manifest metadata and no id held by MdidSupport, the
        // ANDROID_ID setting is returned.
        host.setMetaData("FENVABEX_CHANNEL", "MDPublish");
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "android-id");
        assertEquals("android-id", DeviceUtils.getDeviceIdentifiers());
        // Storing the id under the stub's preference file and key makes MdidSupport.init load it
        // instead of making a random UUID, and once loaded it is returned ahead of ANDROID_ID.
        host.app().getSharedPreferences("mdid_support", 0).edit().putString("oaid", "0123456789abcdef").commit();
        MdidSupport.init(host.app());
        assertEquals("0123456789abcdef", DeviceUtils.getDeviceIdentifiers());
        // With the in-memory id forgotten and ANDROID_ID empty, a UUID is generated whose low 64
        // bits equal the build fingerprint's hash code, and a second call returns the same string.
        MdidSupport.reset();
        Settings.Secure.putString(resolver, Settings.Secure.ANDROID_ID, "");
        String generated = DeviceUtils.getDeviceIdentifiers();
        assertEquals(Build.FINGERPRINT.hashCode(), UUID.fromString(generated).getLeastSignificantBits());
        assertEquals(generated, DeviceUtils.getDeviceIdentifiers());
    }

    @Test
    public void googlePlayIdIsNullWithoutPlayServicesAndAnsweredOnTheMainThread() {
        // No Google Play Services classes are on the test classpath, so the synchronous form
        // returns null and logs a warning (level 5).
        assertNull(DeviceUtils.getDeviceIdByGooglePlay(host.app()));
        assertTrue(ShadowLog.getLogsForTag("WJUtilsAndroid").stream()
                .anyMatch(l -> l.type == 5 && l.msg.equals("Get google id error. Class not found.")));
        String[] got = {"none"};
        DeviceUtils.getDeviceIdByGooglePlay(host.app(), new DeviceUtils.Callback() {
            public void onSuccess(String id) {
                got[0] = Looper.myLooper() == Looper.getMainLooper() ? id : "off the main thread";
            }

            public void onFailed(String error) {
                got[0] = "failed";
            }
        });
        // The callback arrives later, so the test waits for the marker to change; a null result
        // can only come from onSuccess running on the main looper with no id, since the other
        // paths store "failed" or "off the main thread".
        host.await(() -> !"none".equals(got[0]));
        assertNull(got[0]);
    }

    @Test
    public void logUtilsLogsByLevelFilterAndSwitch() {
        // Untagged calls use the WJUtilsAndroid tag, and the expected list shows levels 2 to 7 for
        // V to A.
        LogUtils.V("~v");
        LogUtils.DTag("t", "~d");
        LogUtils.I("~i");
        LogUtils.WTag("t", "~w");
        LogUtils.E("~e");
        LogUtils.ATag("t", "~a");
        // A null message produces no line: the filter below also admits "null", yet none is
        // expected.
        LogUtils.I(null);
        LogUtils.Config config = LogUtils.getCONFIG();
        try {
            // With the filter at W, the info line is dropped and the warning kept; turning the
            // switch off then drops even the error.
            config.setLogFilter(LogUtils.W);
            LogUtils.ITag("t", "~i2");
            LogUtils.W("~w2");
            config.setLogSwitch(false);
            LogUtils.E("~e2");
        } finally {
            // The config is shared by every LogUtils call, so the defaults are restored for later
            // tests.
            config.setLogFilter(LogUtils.V).setLogSwitch(true);
        }
        assertEquals(List.of("2 WJUtilsAndroid ~v", "3 t ~d", "4 WJUtilsAndroid ~i", "5 t ~w", "6 WJUtilsAndroid ~e",
                "7 t ~a", "5 WJUtilsAndroid ~w2"), ShadowLog.getLogs().stream()
                .filter(l -> l.msg.startsWith("~") || l.msg.equals("null"))
                .map(l -> l.type + " " + l.tag + " " + l.msg).collect(Collectors.toList()));
    }

    @Test
    public void imagesAreStoredAsJpegAndFoundByName() throws Exception {
        Robolectric.buildContentProvider(MediaStoreProvider.class).create("media");
        File png = new File(host.app().getCacheDir(), "shot.png");
        Bitmap red = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(png)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The same file can be inserted twice; it makes two rows, ids 1 and 2.
        assertTrue(MediaStoreUtils.Images.insert(png));
        assertTrue(MediaStoreUtils.Images.insert(png));
        Uri images = MediaStore.Images.Media.getContentUri("external_primary");
        byte[] jpeg;
        try (InputStream in = host.app().getContentResolver().openInputStream(ContentUris.withAppendedId(images, 2))) {
            jpeg = in.readAllBytes();
        }
        // Row 2's bytes begin with FF D8, the JPEG start marker, so the PNG was re-encoded;
        // decoding keeps the 4x3 size.
        assertEquals(List.of((byte) 0xFF, (byte) 0xD8), List.of(jpeg[0], jpeg[1]));
        Bitmap stored = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        assertEquals(List.of(4, 3), List.of(stored.getWidth(), stored.getHeight()));
        try (Cursor row = host.app().getContentResolver().query(images,
                new String[]{MediaStore.Images.Media.IS_PENDING, MediaStore.Images.Media.MIME_TYPE,
                        MediaStore.Images.Media.DATE_TAKEN}, null, null, null)) {
            row.moveToFirst();
            // The first row is no longer pending, has the JPEG MIME type and a positive date
            // taken.
            assertEquals("0 image/jpeg true", row.getInt(0) + " " + row.getString(1) + " " + (row.getLong(2) > 0));
        }
        File text = new File(host.app().getCacheDir(), "notes.png");
        Files.write(text.toPath(), "not an image".getBytes(StandardCharsets.UTF_8));
        // Text content under a .png name cannot be decoded, so the insert returns false.
        assertFalse(MediaStoreUtils.Images.insert(text));
        new MediaStoreUtils.Images().query("shot.png");
        new MediaStoreUtils.Images().query("other.png");
        // Lookup is by name: "shot.png" logs both rows with their ids, and "other.png" logs
        // nothing.
        assertEquals(List.of("Query success: id = 1,name = shot.png", "Query success: id = 2,name = shot.png"),
                ShadowLog.getLogsForTag("WJUtilsAndroid").stream().map(l -> l.msg)
                        .filter(m -> m.startsWith("Query")).collect(Collectors.toList()));
    }
}
