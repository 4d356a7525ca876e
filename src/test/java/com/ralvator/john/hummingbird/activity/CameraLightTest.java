/*
 * Checks the camera light screen against a DeviceStandIn that is started before and stopped after
 * each test. One test reaches CameraLightActivity from SetActivity with extras for device 260,
 * mode 2 and brightValue 70. The other test starts the screen directly without brightValue. Both
 * wait until camera_light_local reads 0.7, so in the second test that value does not come from the
 * intent.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.device.DeviceStandIn;

/** The camera light of a work mode, from the settings screen: a preset reaches the device and is kept for the mode. */
@RunWith(RobolectricTestRunner.class)
public class CameraLightTest {
    private final DeviceStandIn device = new DeviceStandIn();

    @Before
    public void setUp() throws Exception {
        device.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void strongLightReachesTheDevice() throws Exception {
        // brightValue 70 must show as camera_light_local 0.7, and the strong preset as device
        // brightness 100 and a stored 1.0 for mode 2; both pairs fit a factor of 100.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SetActivity.class).putExtra("device", 260)
                .putExtra("currentmode", 2).putExtra("hostAddress", Run.DEVICE).putExtra("canAdjustCameraLight", true)
                .putExtra("brightValue", 70);
        SetActivity set = Run.start(SetActivity.class, intent);
        set.rl_camera_light.performClick();
        CameraLightActivity light = (CameraLightActivity) Run.follow(set);
        Run.waitFor(() -> light.camera_light_local == 0.7f);

        light.tv_camera_high_light.performClick();
        Run.waitFor(() -> device.getBrightness() == 100);
        assertEquals(1f, HawkUtil.getCameraLight(2), 0f);
    }

    @Test
    public void touchingTheSliderKeepsThePresetItShows() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CameraLightActivity.class).putExtra("device", 260)
                .putExtra("currentmode", 2).putExtra("hostAddress", Run.DEVICE);
        CameraLightActivity light = Run.start(CameraLightActivity.class, intent);
        Run.waitFor(() -> light.camera_light_local == 0.7f);
        // The slider is drawn once onto an offscreen ARGB bitmap of its own size before it
        // receives touch events.
        light.adjust_camera_light.draw(new Canvas(Bitmap.createBitmap(light.adjust_camera_light.getWidth(),
                light.adjust_camera_light.getHeight(), Bitmap.Config.ARGB_8888)));

        // After tv_camera_stand is chosen, a tap down and up at (10, 40) on the slider must leave
        // the stored value for mode 2 at 0.7.
        light.tv_camera_stand.performClick();
        light.adjust_camera_light.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 40, 0));
        light.adjust_camera_light.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 40, 0));
        assertEquals(0.7f, HawkUtil.getCameraLight(2), 0f);
        Run.waitFor(() -> true);
    }
}
