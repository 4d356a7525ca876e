/*
 * Exercises the work screen together with a device object that serves pictures, LEDs, brightness
 * and tweezers. openWorkScreen starts the device and builds the main screen. It then waits for the
 * WorkActivity40 intent that the main screen starts, builds the work screen from that intent, and
 * waits until the surface holds a photo. Tests act on the work screen's views. They read results
 * from the device object, from files under the app's external files directory, or from fragment
 * managers. The backend starts before every test. After each test the screens are destroyed first,
 * then the device and backend are stopped.
 */
package com.ralvator.john.hummingbird.activity40;

import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.adapter40.PhotoStemBean40;
import com.ralvator.john.hummingbird.adapter40.VideoSectionedAdapter40;
import com.ralvator.john.hummingbird.dialog.Work40AdjustWorkDialogFragment;
import com.ralvator.john.hummingbird.fragment40.VideoFragment40;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.PermissionUtil4;
import com.welnonia.devicelibrary.views.SurfaceView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaCodec;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import standin.backend.BackendStandIn;
import standin.device.DeviceStandIn;

/** The work screen, which the main screen opens on the device's first connection, with the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class WorkScreenTest {
    private BackendStandIn backend;
    /**
     * A new device object comes with each test instance; openWorkScreen starts it and stop stops
     * it after every test.
     */
    private final DeviceStandIn device = new DeviceStandIn();
    private WorkActivity40 work;
    /**
     * The controllers are set only by openWorkScreen, so they are still null in a test that never
     * opens the screens, hence the null checks in stop.
     */
    private ActivityController<MainActivityScience> mainScreen;
    private ActivityController<WorkActivity40> workScreen;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    private void openWorkScreen() throws Exception {
        device.start();
        mainScreen = Robolectric.buildActivity(MainActivityScience.class).setup();
        mainScreen.get().onWindowFocusChanged(true);
        // A one-element array lets the lambda keep the intent across polls; started intents
        // without a component are skipped, and the first one with a component ends the wait.
        Intent[] started = new Intent[1];
        waitFor(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) started[0] = next;
            return started[0] != null;
        }, 15);
        // The first screen the main screen starts must be the work screen, or the test stops here.
        assertEquals(WorkActivity40.class.getName(), started[0].getComponent().getClassName());
        workScreen = Robolectric.buildActivity(WorkActivity40.class, started[0]).setup();
        work = workScreen.get();
        work.onWindowFocusChanged(true);
        waitFor(() -> surface().getPhoto() != null, 15);
    }

    @After
    public void stop() {
        // the screens go as leaving the app does, so their timers write no records into the next tests
        if (workScreen != null) workScreen.pause().stop().destroy();
        if (mainScreen != null) mainScreen.pause().stop().destroy();
        device.stop();
        backend.stop();
    }

    private SurfaceView surface() {
        return work.findViewById(R.id.mlSurfaceView);
    }

    /** The stand-in's picture: a dark pupil in the middle of a lit skin-coloured field. */
    private static void assertLensPicture(Bitmap b) {
        // Both pixels take getWidth for their y as well as their x: for a 500-pixel-wide picture
        // they are (250, 250) and (250, 100). getPixel therefore needs the picture to be taller
        // than half its width.
        int middle = b.getPixel(b.getWidth() / 2, b.getWidth() / 2), side = b.getPixel(b.getWidth() / 2, b.getWidth() / 5);
        // The middle must be dark (red below 70) yet red above blue; the side must be lit (red
        // above 100) with red over green over blue. The pixel's hex value is the failure message.
        assertTrue(Integer.toHexString(middle), Color.red(middle) < 70 && Color.red(middle) > Color.blue(middle));
        assertTrue(Integer.toHexString(side), Color.red(side) > 100 && Color.red(side) > Color.green(side) && Color.green(side) > Color.blue(side));
    }

    @Test
    public void showsLiveVideoAndTakesPhotoOfIt() throws Exception {
        openWorkScreen();
        // Opening the work screen must leave the device's LED state at {0, 1}.
        assertArrayEquals(new int[]{0, 1}, device.getLed());
        View view = surface();
        // The surface is drawn into an ARGB bitmap of its own size, so the check covers what the
        // view actually renders.
        Bitmap shown = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shown));
        assertLensPicture(shown);

        // Photos go to BaseConfig.PHOTO_PATH_NEW under the external files directory. The test
        // first waits for exactly one file there, then separately for that file to decode, since
        // it can exist before its bytes are complete.
        File photos = new File(work.getExternalFilesDir(null), BaseConfig.PHOTO_PATH_NEW);
        work.findViewById(R.id.ivTakePhoto).performClick();
        waitFor(() -> photos.list() != null && photos.list().length == 1, 15);
        File photo = photos.listFiles()[0];
        waitFor(() -> decode(photo) != null, 15);
        assertLensPicture(decode(photo));
    }

    /**
     * Returns null when the file cannot be read; BitmapFactory also returns null for data it
     * cannot decode, so callers can poll until a whole JPEG is there.
     */
    private static Bitmap decode(File f) {
        try {
            byte[] jpeg = Files.readAllBytes(f.toPath());
            return BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        } catch (IOException e) {
            return null;
        }
    }

    /** Opens the work screen in its video mode and gives its record button. */
    private View openVideoMode() throws Exception {
        openWorkScreen();
        // RECORD_AUDIO is granted before the mode changes, so the record button is pressed with
        // that permission already held.
        shadowOf(work).grantPermissions(Manifest.permission.RECORD_AUDIO);
        RecyclerView modes = work.findViewById(R.id.recyclerView);
        // Position 1 of the mode list is the video mode; the record button turning visible shows
        // the switch has taken effect.
        modes.smoothScrollToPosition(1);
        View record = work.findViewById(R.id.ivRecord);
        waitFor(() -> record.getVisibility() == View.VISIBLE, 15);
        return record;
    }

    @Test
    public void recordsVideoThatTheAlbumLists() throws Exception {
        View record = openVideoMode();
        record.performClick();
        // The frame count is read after recording starts, so the wait requires ten frames sent
        // during the recording itself.
        int framesAtStart = device.getFramesSent();
        waitFor(() -> device.getFramesSent() >= framesAtStart + 10, 15);
        record.performClick();
        File videos = new File(work.getExternalFilesDir(null), BaseConfig.videoFolder);
        // The recording counts as written once the folder holds a single file over 50,000 bytes;
        // its bytes 4 to 7 must then hold the MP4 file-type box tag.
        waitFor(() -> videos.list() != null && videos.list().length == 1 && videos.listFiles()[0].length() > 50_000, 15);
        try (RandomAccessFile mp4 = new RandomAccessFile(videos.listFiles()[0], "r")) {
            mp4.seek(4);
            assertEquals(0x66747970, mp4.readInt()); // "ftyp"
        }

        work.findViewById(R.id.rlToAlbum).performClick();
        // The album intent comes from the work screen's shadow and is built into a
        // ProductPhotosActivity40, whose video lists must include the recorded file's path.
        Intent album = shadowOf(work).getNextStartedActivity();
        assertEquals(ProductPhotosActivity40.class.getName(), album.getComponent().getClassName());
        ProductPhotosActivity40 albumScreen = Robolectric.buildActivity(ProductPhotosActivity40.class, album).setup().get();
        waitFor(() -> videoPaths(albumScreen).contains(videos.listFiles()[0].getPath()), 15);
    }

    /** An encoder that fails once it has written pictures leaves a video that still holds them. */
    @Test
    public void aRecordingKeepsThePicturesWrittenBeforeTheEncoderFails() throws Exception {
        // The encoder writes this fixed 9-byte run for each frame it accepts; the test later looks
        // for three copies of it back to back.
        byte[] picture = {0, 0, 0, 1, 0x65, 'H', '2', '6', '4'};
        int[] frames = {0};
        // This AVC encoder is registered with ShadowMediaCodec for this test only and is removed
        // again in finally.
        ShadowMediaCodec.addEncoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(8 << 20, 64, new ShadowMediaCodec.CodecConfig.Codec() {
            @Override
            public void onConfigured(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
                // csd-0 and csd-1 are MediaFormat's codec-specific-data keys; they are filled in
                // when the encoder is configured, before any frame is processed.
                format.setByteBuffer("csd-0", ByteBuffer.wrap(new byte[]{0, 0, 0, 1, 0x67, 0x42, 0, 0x1e}));
                format.setByteBuffer("csd-1", ByteBuffer.wrap(new byte[]{0, 0, 0, 1, 0x68, (byte) 0xce, 0x3c, (byte) 0x80}));
            }

            @Override
            public void process(ByteBuffer in, ByteBuffer out) {
                // frames counts every process call: calls 1 to 3 each write the picture, while the
                // 4th and any later call throw, so at most three copies can reach the file.
                if (++frames[0] > 3) throw new IllegalStateException("encoder failed");
                out.put(picture);
            }
        }));
        try {
            View record = openVideoMode();
            record.performClick();
            // Recording is stopped only after the 4th call has thrown, so the encoder fails while
            // the recording is still running.
            waitFor(() -> frames[0] > 3, 15);
            record.performClick();
            File videos = new File(work.getExternalFilesDir(null), BaseConfig.videoFolder);
            // ISO-8859-1 maps each byte to one char, so the 9-byte picture repeated 3 times
            // becomes a 27-char string. It can then be found in a file that read decodes the same
            // way.
            String pictures = new String(picture, StandardCharsets.ISO_8859_1).repeat(3);
            waitFor(() -> videos.list() != null && videos.list().length == 1
                    && read(videos.listFiles()[0]).contains(pictures), 15);
        } finally {
            // Clearing in finally keeps the failing encoder out of later tests even when the wait
            // above fails.
            ShadowMediaCodec.clearCodecs();
        }
    }

    private static String read(File f) {
        try {
            return new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1);
        } catch (IOException e) {
            // An unreadable file reads as empty, which holds no pictures, so the wait keeps
            // polling.
            return "";
        }
    }

    /**
     * Gathers the url of every item in the list of each VideoFragment40 and skips all other
     * fragments; requireView throws if such a fragment has no view yet.
     */
    private static List<String> videoPaths(ProductPhotosActivity40 albumScreen) {
        List<String> paths = new ArrayList<>();
        for (Fragment f : albumScreen.getSupportFragmentManager().getFragments()) {
            if (f instanceof VideoFragment40) {
                RecyclerView list = f.requireView().findViewById(R.id.recyclerview);
                for (PhotoStemBean40 bean : ((VideoSectionedAdapter40) list.getAdapter()).getPhotoStemBeans()) paths.add(bean.getUrl());
            }
        }
        return paths;
    }

    @Test
    public void brightnessComesFromAndGoesToTheDevice() throws Exception {
        openWorkScreen();
        try (DatagramSocket s = new DatagramSocket()) {
            // A three-byte packet goes to the device's command port; the test then waits for the
            // device to report brightness 42.
            s.send(new DatagramPacket(new byte[]{0x66, 0x3C, 42}, 3, InetAddress.getByName(DeviceStandIn.HOST), DeviceStandIn.CMD_PORT));
        }
        waitFor(() -> device.getBrightness() == 42, 15);
        long t = SystemClock.uptimeMillis();
        // A touch down on the surface opens the adjust dialog, tagged "123"; its cameraLight
        // argument is the brightness over 100, so 42 arrives as 0.42.
        surface().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 50, 0));
        Work40AdjustWorkDialogFragment[] dialog = new Work40AdjustWorkDialogFragment[1];
        waitFor(() -> (dialog[0] = (Work40AdjustWorkDialogFragment) work.getSupportFragmentManager().findFragmentByTag("123")) != null, 15);
        assertEquals(0.42f, dialog[0].requireArguments().getFloat("cameraLight"), 0.001f);

        View slider = dialog[0].requireView().findViewById(R.id.adjustCameraLight);
        // The slider is touched only after layout gives it a width; a tap at 80% of that width
        // must show a value above 42, and the device must then report that same value.
        waitFor(() -> slider.getWidth() > 0, 15);
        float x = slider.getWidth() * 0.8f;
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 10, 0));
        TextView shown = dialog[0].requireView().findViewById(R.id.tvCameraLightNumber);
        waitFor(() -> shown.getText().length() > 0, 15);
        int value = Integer.parseInt(shown.getText().toString());
        assertTrue(value > 42);
        waitFor(() -> device.getBrightness() == value, 15);
    }

    /** The camera, refused for good, is allowed in the system settings: back from there, the phone's camera view comes up. */
    @Test
    public void cameraAllowedInTheSettingsShowsThePhoneCamera() throws Exception {
        openWorkScreen();
        // A denied result for the camera request code is fed in as if the user had refused, which
        // leads the screen to start activities for a result.
        work.onRequestPermissionsResult(PermissionUtil4.RC_CAMERA_PERM, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowActivity.IntentForResult settings;
        // Results are drained in order until the one with WORK_CAMERA_PERMISSION_CODE; if it is
        // never queued, getNextStartedActivityForResult returns null and the loop fails with a
        // NullPointerException.
        while ((settings = shadowOf(work).getNextStartedActivityForResult()).requestCode != BaseConfig.WORK_CAMERA_PERMISSION_CODE) {
            // earlier requests of the screen
        }
        // The permission is granted before the result arrives, so on return the screen finds the
        // camera allowed and must add the fragment tagged "camera".
        shadowOf(work).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(work).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        waitFor(() -> work.getSupportFragmentManager().findFragmentByTag("camera") != null, 5);
    }

    /** Below firmware 4.0 the work screen opens its own stream and takes the device from it; a Note3 has tweezers. */
    @Test
    public void olderFirmwareStreamsItselfAndOpensAndClosesTheTweezers() throws Exception {
        // This is the only board setting that differs from the other tweezers test, which keeps
        // the device's default firmware.
        device.getBoardInfo().put("firmware", "3.5.0");
        opensAndClosesTheTweezers();
    }

    /** From firmware 4.0 the work screen shows the main screen's stream and takes the device from it. */
    @Test
    public void firmware4OpensAndClosesTheTweezersOverTheSharedStream() throws Exception {
        opensAndClosesTheTweezers();
    }

    private void opensAndClosesTheTweezers() throws Exception {
        // The nickname is set before openWorkScreen starts the device; each click must then
        // advance the device's tweezers state, first to 1, then to 2.
        device.getBoardInfo().put("nickname", "Note3");
        openWorkScreen();
        View tweezers = work.findViewById(R.id.ivTweezer);
        assertTrue(tweezers.isShown());
        tweezers.performClick();
        waitFor(() -> device.getTweezers() == 1, 15);
        tweezers.performClick();
        waitFor(() -> device.getTweezers() == 2, 15);
    }
}
