/*
 * Plays the device's media host under Robolectric: a media-store provider that files each inserted
 * entry under ROOT + its relative path + its display name (refusing one already filed), and (as a
 * shadow) a media scanner that reports each scanned path as done from a background thread, as the
 * system scanner does.
 */
package com.zalronor.zalronor;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

public class MediaHost extends ContentProvider {

    /**
     * Prefix of every path that query reports: relative path "Pictures/App" and display name
     * "a.png" give "/storage/emulated/0/Pictures/App/a.png".
     */
    static final String ROOT = "/storage/emulated/0/";

    /**
     * Rows are kept in insertion order, and a row's id is its 1-based position, so list index is
     * id minus one; nothing is ever removed, so ids stay valid.
     */
    private final List<ContentValues> rows = new ArrayList<>();

    static void install() {
        // Registers this provider under the media-store authority so resolver calls on media-store
        // URIs reach it; it must run before the code under test inserts.
        Robolectric.setupContentProvider(MediaHost.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // ContentValues equality compares every key and value, so only an insert identical to an
        // earlier one is refused; the same name with any other column different is accepted.
        if (rows.contains(values)) {
            throw new IllegalStateException("Failed to build unique file: " + values);
        }
        // A copy is filed so that later changes the caller makes to its values do not alter the
        // stored row.
        rows.add(new ContentValues(values));
        // The id is the new row count: the first insert gets id 1, the second id 2.
        return ContentUris.withAppendedId(uri, rows.size());
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // Id 1 reads index 0; an id larger than the number of rows filed throws.
        ContentValues row = rows.get((int) ContentUris.parseId(uri) - 1);
        // Only the DATA column is offered, whatever projection, selection or sort order is asked
        // for.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
        cursor.addRow(new Object[]{ROOT + row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH) + "/"
                + row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME)});
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }

    @Implements(MediaScannerConnection.class)
    public static class Scanner {
        @Implementation
        protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
                                       MediaScannerConnection.OnScanCompletedListener callback) {
            // Callbacks run on a new thread after scanFile has returned, one per path in the given
            // order, each with the file URI of that path.
            new Thread(() -> {
                for (String path : paths) {
                    callback.onScanCompleted(path, Uri.fromFile(new File(path)));
                }
            }).start();
        }
    }
}
