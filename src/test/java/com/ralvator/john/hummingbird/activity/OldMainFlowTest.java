package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.common.AndroidInterface;
import com.ralvator.john.hummingbird.impl.LoginImpl;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.dialog.MyCommonDialog;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.sciencemirror.views.HorizontalSelectedView;
import com.welnonia.devicelibrary.utils.MyBoardUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;

import standin.backend.BackendStandIn;
import standin.device.DeviceStandIn;

/** The main flow of the earlier version: main screen, work screen and login, with the device and backend stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class OldMainFlowTest {
    private final DeviceStandIn device = new DeviceStandIn();
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        device.start();
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        device.stop();
        backend.stop();
    }

    /** It finds the device; its start button asks for a product first, then opens the old work screen on the device. */
    @Test
    public void mainScreenFindsTheDeviceAndOpensTheWorkScreen() {
        MainActivity main = Run.start(MainActivity.class, null);
        Run.waitFor(() -> MainActivity.useFullDevice == 260);
        assertEquals(main.getString(R.string.home_connected_prompt), main.tv_wifi_state.getText().toString());

        assertEquals(ChangeProductActivity.class.getName(), start(main).getComponent().getClassName());
        HawkUtil.setCurrentProduct(MyBoardUtils.initData(false).get(0));
        Intent work = start(main);
        assertEquals(WorkActivity.class.getName(), work.getComponent().getClassName());
        assertEquals(Run.DEVICE, work.getStringExtra("bbHostAddress"));
    }

    /** The screen the start button opens (what the screen started before, its permission requests, is passed over). */
    private static Intent start(MainActivity main) {
        Run.waitFor(() -> shadowOf(main).getNextStartedActivity() == null);
        main.iv_home.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife re-enables clicks for the tests after this one
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void workScreenShowsTheDevicePictureAndTakesAPhoto() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class).putExtra("deviceType", 260)
                .putExtra("bbHostAddress", Run.DEVICE).putExtra("model", "R1").putExtra("cam_brightness", -1);
        ActivityController<WorkActivity> controller = Robolectric.buildActivity(WorkActivity.class, intent).setup();
        WorkActivity work = controller.get();
        work.onWindowFocusChanged(true);
        Run.waitFor(() -> work.ml_surfaceView.getPhoto() != null);

        File pics = new File(work.getExternalCacheDir() + BaseConfig.PHOTO_PATH_NEW);
        work.findViewById(R.id.tv_take_photo).performClick();
        Run.waitFor(() -> pics.list() != null && pics.list().length == 1
                && BitmapFactory.decodeFile(pics.listFiles()[0].getPath()) != null);
        controller.pause().stop().destroy(); // its stream would take the device's frames from later tests
        assertTrue(device.getFramesSent() > 0);
    }

    /** Before the device has sent a frame, a photo leaves no empty file and a recording does not start. */
    @Test
    public void beforeAnyFrameNoEmptyPhotoIsSavedAndNoRecordingRuns() {
        device.stop();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.RECORD_AUDIO);
        ActivityController<WorkActivity> controller = Robolectric.buildActivity(WorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class).putExtra("deviceType", 260)
                        .putExtra("bbHostAddress", Run.DEVICE).putExtra("model", "R1")).setup();
        WorkActivity work = controller.get();
        work.findViewById(R.id.tv_take_photo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        work.findViewById(R.id.cb_video_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String[] pics = new File(work.getExternalCacheDir() + BaseConfig.PHOTO_PATH_NEW).list();
        boolean recording = work.isRecording;
        controller.pause().stop().destroy();
        assertEquals(0, pics == null ? 0 : pics.length);
        assertFalse(recording);
    }

    /** The work screen's open-small / open-big picker (open big selected): a tap on its right keeps it drawable. */
    @Test
    public void aTapRightOfTheLastPickerLabelKeepsThePickerDrawing() {
        device.stop();
        ActivityController<WorkActivity> controller = Robolectric.buildActivity(WorkActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WorkActivity.class).putExtra("deviceType", 260)
                        .putExtra("bbHostAddress", Run.DEVICE).putExtra("model", "R1")).setup();
        HorizontalSelectedView picker = controller.get().findViewById(R.id.note3_selected_view);
        picker.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(80, View.MeasureSpec.EXACTLY));
        picker.layout(0, 0, 720, 80);
        // the middle of the right neighbour's zone: one average label and one gap right of the centre
        float x = 360 + (float) ReflectionHelpers.getField(picker, "averageWidth")
                + HorizontalSelectedView.dp2px((float) ReflectionHelpers.getField(picker, "disBetweenText"));
        picker.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 40, 0));
        picker.onTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, x, 40, 0));
        try {
            picker.draw(new Canvas(Bitmap.createBitmap(720, 80, Bitmap.Config.ARGB_8888)));
        } finally {
            controller.pause().stop().destroy();
        }
        assertEquals(1, picker.getSelectPosition());
    }

    /** The web pages' switchVersions() leads to this interface (whose side menu switches back). */
    @Test
    public void aWebPageSwitchesToTheOldMainScreen() throws Exception {
        BaseWebActivity page = Run.start(BaseWebActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), BaseWebActivity.class).putExtra("url", BaseConfig.third_common_list));
        AndroidInterface js = (AndroidInterface) shadowOf(Host.webView(page)).getJavascriptInterface("android");
        Host.fromPage(js::switchVersions);
        assertNotNull(Host.nextScreen(MainActivity.class.getName()));
    }

    /**
     * No token yet: the code comes AES-encrypted, the phone is registered by its id and logged in. The backend has a
     * newer app: the self-update library asks its request URL first, a host that is not reachable here, and the app
     * reports the failure.
     */
    @Test
    public void loginRegistersThePhoneAndKeepsTheToken() {
        HawkUtil.setAgreenPolicy(true);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5f3a9c0d21e4b7a8");
        backend.setSoftware("bebird.android", "6.4.52", "Fixes", new byte[4096]);
        MainActivity main = Run.start(MainActivity.class, null);
        new LoginImpl(main).isLogin(false, false, true);
        Run.waitFor(() -> !HawkUtil.getToken().isEmpty());
        BackendStandIn.Member member = backend.memberByToken(HawkUtil.getToken());
        assertNotNull(member);
        assertTrue(member.macs.contains("5f3a9c0d21e4b7a8"));

        Run.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MyCommonDialog);
        TextView tip = ShadowDialog.getLatestDialog().findViewById(com.ralvator.library.R.id.tv_content);
        assertEquals(main.getString(R.string.app_version_tip), tip.getText().toString());
    }
}
