/*
 * Finds or creates a MediaStore content Uri for a media file path. It first looks for a row whose
 * DATA column equals the path; failing that, it inserts a new row for a file that exists.
 */
package com.ralvator.library.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class ImageToUriUtil {

    /**
     * The MediaStore content Uri of the image or video file at path (video when mimeType starts
     * with "video"). A file not yet in the MediaStore is registered there; null when the file is
     * missing.
     */
    public static Uri getImageContentUri(Context context, String path, String mimeType) {
        boolean isVideo = mimeType != null && mimeType.startsWith("video");
        Uri contentUri = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        try (Cursor cursor = context.getContentResolver().query(contentUri, new String[]{MediaStore.MediaColumns._ID},
                MediaStore.MediaColumns.DATA + "=? ", new String[]{path}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID));
                return Uri.withAppendedPath(contentUri, String.valueOf(id));
            }
        } catch (Exception e) {
            // A failed query is logged, and the code falls through to the insert attempt.
            LogCook.e("ImageToUriUtil", "query: " + e.getMessage());
        }
        if (path == null || !new File(path).exists()) {
            return null;
        }
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DATA, path);
        if (mimeType != null && !mimeType.endsWith("*")) {
            values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        }
        try {
            // insert returns the new row's Uri; an exception here yields null.
            return context.getContentResolver().insert(contentUri, values);
        } catch (Exception e) {
            LogCook.e("ImageToUriUtil", "insert: " + e.getMessage());
            return null;
        }
    }
}
