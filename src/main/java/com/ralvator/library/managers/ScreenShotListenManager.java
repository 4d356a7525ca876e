/*
 * Watches the MediaStore image table while listening and decides whether the newest image is a
 * fresh screenshot. startListen registers a ContentObserver on a main-thread Handler. Each change
 * queries the newest row by DATE_ADDED and reports it only if all four checks pass: it was added
 * after startListen, it is at most MAX_AGE_SECONDS old, it is not the last image reported, and its
 * folder or file name contains a screenshot keyword. stopListen unregisters the observer, after
 * which startListen can be called again.
 */
package com.ralvator.library.managers;

import android.content.ContentUris;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.ralvator.library.utils.LogCook;

import java.util.Locale;

/**
 * Watches the MediaStore images for a new screenshot while started, and reports it to the
 * listener: first onShot(uri) with the screenshot's content Uri, then onShot().
 */
public class ScreenShotListenManager {

    private static final String TAG = "ScreenShotListenManager";
    /**
     * Matched as substrings of the lower-cased path, so a folder whose name contains one of them
     * is enough.
     */
    private static final String[] KEYWORDS = {"screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture", "screencap", "截屏", "截图"};
    /**
     * A screenshot counts only when it was added this many seconds before the change is seen.
     */
    private static final long MAX_AGE_SECONDS = 10;

    public interface OnScreenShotListener {
        void onShot();

        void onShot(Uri uri);
    }

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnScreenShotListener listener;
    private ContentObserver observer;
    /**
     * Seconds since the epoch, the same unit as DATE_ADDED, so images added before listening began
     * are skipped.
     */
    private long startSeconds;
    /**
     * One image can raise several change events; remembering its id keeps it from being reported
     * twice.
     */
    private long lastReportedId = -1;

    private ScreenShotListenManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static ScreenShotListenManager newInstance(Context context) {
        return new ScreenShotListenManager(context);
    }

    public void setListener(OnScreenShotListener listener) {
        this.listener = listener;
    }

    public void startListen() {
        // A second start while listening is ignored, so startSeconds keeps the value from the
        // first start.
        if (observer != null) {
            return;
        }
        startSeconds = System.currentTimeMillis() / 1000;
        observer = new ContentObserver(handler) {
            @Override
            public void onChange(boolean selfChange) {
                checkLatestImage();
            }
        };
        try {
            context.getContentResolver().registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
        } catch (Exception e) {
            LogCook.e(TAG, "startListen: " + e.getMessage());
            // Cleared so that a later startListen can try again.
            observer = null;
        }
    }

    public void stopListen() {
        if (observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private void checkLatestImage() {
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED};
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC")) {
            // Only the first row is examined, which is the most recently added image.
            if (cursor == null || !cursor.moveToFirst()) {
                return;
            }
            long id = cursor.getLong(0);
            // Folder and file name are joined so a keyword in either one counts; a null column
            // becomes the text "null".
            String path = cursor.getString(1) + "/" + cursor.getString(2);
            long dateAdded = cursor.getLong(3);
            long now = System.currentTimeMillis() / 1000;
            // E.g. listening from 1000 s, image added at 1003 s and seen at 1015 s: 1015 - 1003 =
            // 12 > 10, so it is not reported.
            if (id == lastReportedId || dateAdded < startSeconds || now - dateAdded > MAX_AGE_SECONDS || !isScreenShot(path)) {
                return;
            }
            lastReportedId = id;
            if (listener != null) {
                listener.onShot(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id));
                listener.onShot();
            }
        } catch (Exception e) {
            // Any failure of the query is only logged, and that change is dropped.
            LogCook.e(TAG, "checkLatestImage: " + e.getMessage());
        }
    }

    private static boolean isScreenShot(String path) {
        String lower = path.toLowerCase(Locale.US);
        for (String keyword : KEYWORDS) {
            if (lower.contains(keyword)) {
                return true;
            }
        }
        return false;
    }
}
