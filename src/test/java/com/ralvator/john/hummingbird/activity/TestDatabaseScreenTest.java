/*
 * Drives the database test screen started by Run.start: one path is typed and added as a picture,
 * another is typed and added as a video, then the stored list is shown and checked for the
 * picture's path alone.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The database test screen: a saved picture path is listed, a saved video path is not listed among the pictures. */
@RunWith(RobolectricTestRunner.class)
public class TestDatabaseScreenTest {

    @Test
    public void aSavedPictureIsListed() {
        TestDataBaseActivity screen = Run.start(TestDataBaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestDataBaseActivity.class));

        screen.et_url.setText("/sdcard/DCIM/a.jpg");
        screen.tv_addData.performClick();
        Run.waitFor(() -> true);
        screen.et_url.setText("/sdcard/DCIM/b.mp4");
        screen.tv_add_video.performClick();
        Run.waitFor(() -> true);
        screen.tv_show.performClick();
        Run.waitFor(() -> true);

        // Exactly one line, prefixed with 1 and a colon and ending in a newline; the .mp4 path
        // added through tv_add_video must not appear.
        assertEquals("1:/sdcard/DCIM/a.jpg\n", screen.tv_showData.getText().toString());
    }
}
