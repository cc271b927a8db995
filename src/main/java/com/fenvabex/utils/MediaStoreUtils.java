/*
 * Copies image files into the device's shared image collection through MediaStore. Images.insert
 * creates a JPEG entry named after the file, then picks a write path by Android version. Before
 * Android 10 it writes through an output stream; from 10 on it marks the entry pending, writes
 * through a file descriptor and clears the pending flag on every exit path. Both paths re-encode
 * the file with the shared Media helper. query looks up entries by display name and only logs what
 * it finds.
 */
package com.fenvabex.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.util.Log;

import com.fenvabex.modules.ModuleProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * MediaStore 相关 API 工具类，用于图片的存储
 */
public class MediaStoreUtils {

    /**
     * Taken from the application once at class load, so ModuleProvider must hold it before this
     * class is first used.
     */
    private static ContentResolver contentResolver = ModuleProvider.get().application.getContentResolver();

    public static class Images extends Media {
        /**
         * Columns read back by query: the row ID and the display name.
         */
        private static String[] projection = {
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DISPLAY_NAME
        };

        //Query unique image
        private static String selection = MediaStore.Images.Media.DISPLAY_NAME + " = ?";

        /**
         * Do Insert Image to external storage
         *
         * @param imageFile
         */
        public static boolean insert(File imageFile) {
            Uri collection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // From Android 10 the primary external volume is addressed explicitly; older
                // versions use the fixed external content URI.
                collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, imageFile.getName());
            // The MIME type is JPEG because writeBitmapToFile re-encodes every input to JPEG,
            // whatever the source file's format.
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
            // The row is created before any bytes are written. A null URI means the insert did not
            // succeed, so nothing is written.
            Uri item = contentResolver.insert(collection, values);
            if (item == null) {
                Log.e("WJUtilsAndroid", "Insert image failed, item uri is null.");
                return false;
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return insertAtAndroidQ(imageFile, item, values);
            } else {
                return insertAtLowVersion(imageFile, item, values);
            }
        }

        /**
         * Android 10 以下版本存储文件
         *
         * @param imageFile
         * @param item
         * @param values
         */
        private static boolean insertAtLowVersion(File imageFile, Uri item, ContentValues values) {
            // writeBitmapToFile closes the stream, and try-with-resources closes it again. Any
            // IOException, including one for an undecodable file, is printed and the method
            // returns false.
            try (OutputStream os = contentResolver.openOutputStream(item)) {
                writeBitmapToFile(imageFile, os);
                return true;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return false;
        }

        /**
         * Android 10 存储文件
         *
         * @param imageFile
         * @param item
         * @param values
         */
        private static boolean insertAtAndroidQ(File imageFile, Uri item, ContentValues values) {
            // DATE_TAKEN is set to the current time in epoch milliseconds, not read from the file.
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            // IS_PENDING hides the item from other apps while it is written.
            values.put(MediaStore.Images.Media.IS_PENDING, 1);
            // This update runs before the descriptor is opened, so the entry is already pending
            // while it is written.
            contentResolver.update(item, values, null, null);
            try (ParcelFileDescriptor pfd = contentResolver.openFileDescriptor(item, "w", null)) {
                if (null == pfd) {
                    Log.e("WJUtilsAndroid", "Insert image failed,parcelFileDescriptor is null.");
                } else {
                    // writeBitmapToFile closes the FileOutputStream over the descriptor, and the
                    // try block then closes the descriptor itself.
                    writeBitmapToFile(imageFile, new FileOutputStream(pfd.getFileDescriptor()));
                    return true;
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // Clearing first makes the update send only IS_PENDING, not DATE_TAKEN again. It
                // runs on success and failure alike, so the entry never stays pending.
                values.clear();
                values.put(MediaStore.Images.Media.IS_PENDING, 0);
                contentResolver.update(item, values, null, null);
            }
            return false;
        }

        /**
         * Do query unique image
         *
         * @param imageFileName
         */
        public void query(String imageFileName) {
            Uri collection;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY);
            } else {
                collection = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            }

            String[] selectionArgs = {
                    imageFileName
            };

            // Matches DISPLAY_NAME exactly through the ? placeholder, so the name needs no
            // escaping. No sort order is given.
            Cursor cursor = contentResolver.query(
                    collection,
                    projection,
                    selection,
                    selectionArgs,
                    null
            );
            // A null cursor means the query returned nothing usable, and nothing is logged.
            if (null == cursor) {
                return;
            }

            // try-with-resources on an existing variable closes the cursor after the loop, even if
            // a column lookup throws.
            try (cursor) {
                int idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME);
                // Each matching row is only logged; nothing is returned to the caller.
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(idColumn);
                    String name = cursor.getString(nameColumn);
                    Log.d("WJUtilsAndroid", "Query success: id = " + id + ",name = " + name);
                }
            }
        }

        /**
         * TODO 待实现
         */
        public void delete() {

        }

        /**
         * TODO 待实现
         */
        public void update() {

        }
    }

    /**
     * Base class for Images that holds the encoding step; being private, it is reachable only from
     * code inside MediaStoreUtils.
     */
    private static class Media {
        /**
         * Re-encodes the file as JPEG at quality 100; input that does not decode throws
         * IOException.
         */
        static void writeBitmapToFile(File imageFile, OutputStream os) throws IOException {
            //Do compress to JPEG from exists image file
            Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
            // A file that BitmapFactory cannot decode gives null, which is turned into an
            // IOException so callers report failure.
            if (null == bitmap) {
                throw new IOException("Cannot decode " + imageFile);
            }
            // Quality 100 is the highest JPEG quality setting, so the re-encode loses as little
            // detail as the format allows.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
            // Flushes and closes the caller's stream here, so callers must not write to it
            // afterwards.
            os.flush();
            os.close();
            // Recycling frees the pixel memory right away; the bitmap is not used after compress.
            bitmap.recycle();
        }
    }


}
