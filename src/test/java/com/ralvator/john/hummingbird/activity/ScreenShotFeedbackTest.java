/*
 * Registers a media store provider, opens a web page, then inserts a screenshot row. The app is
 * expected to notice the change and open ScreenShotActivity with the picture as base64. A tap
 * there opens the feedback page, whose JavaScript interface must return that same string. Host.run
 * lets the app's threads and looper work between the steps.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.common.AndroidInterface;
import com.ralvator.library.activitys.ScreenShotActivity;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class ScreenShotFeedbackTest {
    /** The system's media store as far as the screenshot listener reads it: the images, newest first. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Four columns only: id, path, display name and date added.
         */
        final MatrixCursor images = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.DATE_ADDED});

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            // The same cursor is returned for every query; projection, selection and sort order
            // are ignored, so with the single row inserted here order does not matter.
            return images;
        }

        @Override
        public Uri insert(Uri uri, ContentValues v) {
            // The id is the count before the row is added, plus one, so the first row gets 1, and
            // the returned URI, built from the count after adding, ends in 1 as well.
            images.addRow(new Object[]{images.getCount() + 1, v.get(MediaStore.Images.Media.DATA),
                    v.get(MediaStore.Images.Media.DISPLAY_NAME), v.get(MediaStore.Images.Media.DATE_ADDED)});
            // Content observers on the media URI are woken only by this notification; without it
            // the insert would go unseen.
            getContext().getContentResolver().notifyChange(uri, null);
            return Uri.withAppendedPath(uri, String.valueOf(images.getCount()));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void stop() {
        // Closes every activity AppManager tracks, so pages from this test do not linger into the
        // next.
        AppManager.getInstance().finishAllActivity();
        backend.stop();
    }

    @Test
    public void aScreenshotOnAWebPageOffersTheFeedbackPage() throws Exception {
        // Registered under the media store authority, so resolver calls on media URIs reach this
        // provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class)
                .putExtra("url", Httpbuild2.getWebBaseUrl() + "#/pages/goods/index?id=1");
        ActivityController<BaseWebActivity> page = Robolectric.buildActivity(BaseWebActivity.class, intent).setup();
        // Lets the page start up before the screenshot row arrives.
        Host.run(300);

        ContentValues shot = new ContentValues();
        shot.put(MediaStore.Images.Media.DATA, "/sdcard/Pictures/Screenshots/Screenshot_20260101.png");
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, "Screenshot_20260101.png");
        // DATE_ADDED is in seconds, taken from now, so the row counts as just taken.
        shot.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot);
        Host.run(300);

        // The preview screen must have been started.
        Intent offer = Host.nextScreen(ScreenShotActivity.class.getName());
        assertNotNull(offer);
        // Kept to compare with what the feedback page receives at the end.
        String picture = offer.getStringExtra("bitmapData");
        assertNotNull(ScreenShotActivity.base64ToBitmap(picture));
        ActivityController<ScreenShotActivity> preview = Robolectric.buildActivity(ScreenShotActivity.class, offer).setup();
        // an offer over the page, which stays in sight
        assertTrue(preview.get().getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent}).getBoolean(0, false));
        // A tap on the preview's top area leads on to the feedback page.
        preview.get().findViewById(com.ralvator.library.R.id.ll_top).performClick();
        Host.run(300);

        Intent feedback = Host.nextScreen(BaseWebActivity.class.getName());
        assertNotNull(feedback);
        ActivityController<BaseWebActivity> feedbackPage = Robolectric.buildActivity(BaseWebActivity.class, feedback).setup();
        // The feedback page must load the service page from BaseConfig.
        assertEquals(BaseConfig.serviceOnLine, shadowOf(Host.webView(feedbackPage.get())).getLastLoadedUrl());
        AndroidInterface js = (AndroidInterface) shadowOf(Host.webView(feedbackPage.get())).getJavascriptInterface("android");
        // getContextInfo returns JSON whose screenshots field must equal the base64 the preview
        // got, so the picture passes both screens unchanged.
        assertEquals(picture, JSONObject.parseObject(js.getContextInfo()).getString("screenshots"));
    }
}
