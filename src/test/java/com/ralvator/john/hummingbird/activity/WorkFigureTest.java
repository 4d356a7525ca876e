/*
 * Robolectric tests of taking an ear picture with WorkFigureActivity, against a BackendStandIn and
 * a DeviceStandIn started for each test and closed after TestRun. The first goes from the upload
 * screen's left-ear slot through the two requirement dialogs to the camera screen, waits for a
 * photo, takes a shot, checks the album holds one decodable JPEG, and checks the preview's upload
 * puts that file's path into the left-ear list. The second stops the device first and checks a
 * shot leaves the album empty.
 */
package com.ralvator.john.hummingbird.activity;

import static com.ralvator.figuredoctor.TestRun.next;
import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvator.figuredoctor.TestRun;
import com.ralvator.figuredoctor.activies.BigSinglePicActivity;
import com.ralvator.figuredoctor.activies.UpLoadPicActivity;
import com.ralvator.figuredoctor.db.UpPicBean;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.base.BaseConfig;
import com.welnonia.devicelibrary.base.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.backend.BackendStandIn;
import standin.device.DeviceStandIn;

@RunWith(RobolectricTestRunner.class)
public class WorkFigureTest {
    private BackendStandIn backend;
    private DeviceStandIn device;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        device = new DeviceStandIn();
        device.start();
    }

    @After
    public void tearDown() {
        TestRun.close();
        device.stop();
        backend.stop();
    }

    @Test
    public void takesAnEarPictureFromTheDevicesStream() throws Exception {
        TestRun.main();
        // Waits until the connection info reports 260, the same number the second test passes as
        // deviceType.
        waitFor(() -> AppStore.getInstance().getDeviceConnectInfo().getUseFullDevice() == 260);
        UpLoadPicActivity upload = Robolectric.buildActivity(UpLoadPicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UpLoadPicActivity.class).putExtra("width", 240)).setup().get();
        RecyclerView left = upload.findViewById(R.id.recyclerviewLeftEar);
        // Taps the photo slot of the first item in the left-ear list.
        left.getChildAt(0).findViewById(R.id.iv_photo).performClick();
        // the two pages of picture requirements, then the main screen opens the camera
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_commit).performClick();
        // Picks up the camera screen the dialogs started and gives it window focus by hand.
        WorkFigureActivity work = next(WorkFigureActivity.class);
        work.onWindowFocusChanged(true);
        // Waits until the surface view holds a photo, so the shot has something to save.
        waitFor(() -> work.surfaceView.getPhoto() != null);
        work.findViewById(R.id.rl_center).performClick();

        BigSinglePicActivity preview = next(BigSinglePicActivity.class);
        // The album is PHOTO_PATH_NEW under the app's external files directory; exactly one file
        // must be there after the shot.
        File[] album = new File(work.getExternalFilesDir(null) + BaseConfig.PHOTO_PATH_NEW).listFiles();
        assertEquals(1, album.length);
        byte[] jpeg = Files.readAllBytes(album[0].toPath());
        // BitmapFactory returns null for bytes it cannot decode, so a non-null bitmap shows the
        // file is a real image.
        assertNotNull(BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length));
        // the preview hands the picture to the left ear of the upload screen
        preview.findViewById(R.id.tvUpload).performClick();
        // The left-ear adapter's first item now holds the saved file's path.
        assertEquals(album[0].getPath(), ((BaseQuickAdapter<UpPicBean, ?>) left.getAdapter()).getData().get(0).getUrl());
    }

    /** A shot before the device has sent a frame saves nothing, and leaves no empty picture in the album. */
    @Test
    public void aShotBeforeAnyFrameLeavesNoEmptyPicture() {
        // With the device stopped before the screen is built, no frame reaches it.
        device.stop();
        ActivityController<WorkFigureActivity> work = Robolectric.buildActivity(WorkFigureActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkFigureActivity.class).putExtra("deviceType", 260)
                        .putExtra("bbHostAddress", "udp://127.0.0.1:58080")).setup();
        work.get().findViewById(R.id.rl_center).performClick();
        // The listing is read before the screen is destroyed; list() gives null when the directory
        // does not exist, which counts as empty.
        String[] album = new File(work.get().getExternalFilesDir(null) + BaseConfig.PHOTO_PATH_NEW).list();
        work.pause().stop().destroy();
        assertEquals(0, album == null ? 0 : album.length);
    }
}
