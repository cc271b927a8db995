// Stand-in for the device media store (authority "media"), which Robolectric lacks: rows in memory,
// one real file per row under the cache dir.
package com.fenvabex.mediastore;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MediaStoreProvider extends ContentProvider {
    private final Map<Long, ContentValues> rows = new LinkedHashMap<>();
    private long nextId = 1;

    @Override
    public boolean onCreate() {
        return true;
    }

    private static boolean isImages(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.size() >= 3 && "images".equals(path.get(1)) && "media".equals(path.get(2));
    }

    // the row id when the uri names one row, else -1
    private static long rowId(Uri uri) {
        List<String> path = uri.getPathSegments();
        return path.size() == 4 ? Long.parseLong(path.get(3)) : -1;
    }

    @Override
    public synchronized Uri insert(Uri uri, ContentValues values) {
        if (!isImages(uri) || rowId(uri) != -1) {
            return null;
        }
        long id = nextId++;
        ContentValues row = new ContentValues(values);
        row.put("_id", id);
        row.put("volume_name", uri.getPathSegments().get(0));
        rows.put(id, row);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                                     String sortOrder) {
        // Only a single "COLUMN = ?" test on the first argument is understood, and sortOrder is
        // ignored; the platform media store takes full SQL selections and honours the sort order.
        List<ContentValues> found = select(uri, selection, selectionArgs);
        if (projection == null) {
            Set<String> keys = new LinkedHashSet<>();
            for (ContentValues row : found) {
                keys.addAll(row.keySet());
            }
            projection = keys.toArray(new String[0]);
        }
        MatrixCursor cursor = new MatrixCursor(projection);
        for (ContentValues row : found) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                values[i] = row.get(projection[i]);
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    // rows of the uri's volume (or its one row) matching an optional "COLUMN = ?" selection
    private List<ContentValues> select(Uri uri, String selection, String[] args) {
        List<ContentValues> found = new ArrayList<>();
        if (!isImages(uri)) {
            return found;
        }
        long id = rowId(uri);
        String column = selection == null ? null : selection.replace("= ?", "").replace("=?", "").trim();
        for (ContentValues row : rows.values()) {
            if (id != -1 && row.getAsLong("_id") != id) {
                continue;
            }
            if (id == -1 && !uri.getPathSegments().get(0).equals(row.getAsString("volume_name"))) {
                continue;
            }
            if (column != null && !String.valueOf(args[0]).equals(row.getAsString(column))) {
                continue;
            }
            found.add(row);
        }
        return found;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<ContentValues> found = select(uri, selection, selectionArgs);
        for (ContentValues row : found) {
            long id = row.getAsLong("_id");
            row.putAll(values);
            row.put("_id", id);
        }
        return found.size();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Deletes nothing and reports 0, unlike the platform media store, which removes the
        // matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Gives null for every uri, whereas the platform media store answers a MIME type for its
        // image uris.
        return null;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        long id = rowId(uri);
        synchronized (this) {
            if (!isImages(uri) || !rows.containsKey(id)) {
                throw new FileNotFoundException("no media row " + uri);
            }
        }
        File file = fileOf(id);
        file.getParentFile().mkdirs();
        return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
    }

    // the file holding a row's bytes
    private File fileOf(long id) {
        return new File(getContext().getCacheDir(), "media/" + id);
    }
}
