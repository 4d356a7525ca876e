/*
 * Tests of DeviceFragment on the main screen, with and without a connected device. Where a device
 * is needed, a DeviceStandIn with board nickname "Z9" is started, and waitFor polls until the
 * connected header shows. click performs a click and advances the main looper. opened reads the
 * class of the next started activity. stop tears down the main screen and any device after each
 * test.
 */
package com.ralvator.john.hummingbird.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.ChangeProductActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity40.AutoConnectActivity40;
import com.ralvator.john.hummingbird.activity40.WorkActivity40;
import com.ralvator.john.hummingbird.dialog.WifiSafetyInfoDialog;
import com.ralvator.library.dialog.TipOkayDialog;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.device.DeviceStandIn;

/** The Device tab of the main screen: its unconnected and connected states and the screens its buttons open. */
@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    /**
     * Stays null in the tests that start no device, which is why stop checks it.
     */
    private DeviceStandIn device;
    /**
     * Every test must assign it, because stop destroys it unconditionally.
     */
    private ActivityController<MainActivityScience> main;

    @After
    public void stop() {
        main.pause().stop().destroy();
        if (device != null) {
            device.stop();
        }
    }

    private String opened() {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // getNextStartedActivity removes the intent it returns, so each call sees the next screen;
        // if nothing was started it returns null and this throws.
        return app.getNextStartedActivity().getComponent().getClassName();
    }

    private void click(int id) {
        main.get().findViewById(id).performClick();
        // Advances the looper clock by 1100 ms so that delayed work posted by the click runs
        // before the test checks for it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    @Test
    public void withoutADeviceConnectOpensTheSafetyTipThenAutoConnect() throws Exception {
        main = Robolectric.buildActivity(MainActivityScience.class).setup();
        // Checking for "not VISIBLE" accepts both GONE and INVISIBLE for the unconnected state.
        assertTrue(main.get().findViewById(R.id.llConnectedTop).getVisibility() != View.VISIBLE);
        click(R.id.tvToConnectDevice);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip instanceof WifiSafetyInfoDialog);
        tip.findViewById(R.id.tv_sure).performClick();
        assertEquals(AutoConnectActivity40.class.getName(), opened());
        // Confirming the tip records that it was shown.
        assertTrue(HawkUtil.getHaveShowWifiSafetyTip());
    }

    /** Back from the background, the Device tab on screen shows a change-Wi-Fi request at once. */
    @Test
    public void aChangeWifiRequestShowsAtOnceWhileTheTabIsOnScreen() throws Exception {
        main = Robolectric.buildActivity(MainActivityScience.class).setup();
        // Takes the screen to the background and back again before the request arrives.
        main.pause().stop().restart().start().resume();
        ((DeviceFragment) main.get().getSupportFragmentManager().findFragmentById(R.id.fl_fragment)).showChangeWifiDialog();
        assertTrue(ShadowDialog.getLatestDialog() instanceof TipOkayDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aConnectedDeviceOpensTheWorkScreenAndAnUnknownModelTheProductChoice() throws Exception {
        // Stored before the screen is built, so it is read at startup.
        HawkUtil.setIsFirstUseAutoConnect(true);
        main = Robolectric.buildActivity(MainActivityScience.class).setup();
        device = new DeviceStandIn();
        device.getBoardInfo().put("nickname", "Z9");
        device.start();
        View arrow = main.get().findViewById(R.id.ivArrowDouble);
        waitFor(() -> main.get().findViewById(R.id.llConnectedTop).getVisibility() == View.VISIBLE
                && arrow.getVisibility() == View.VISIBLE, 20);
        // Drops intents started while connecting, so opened sees only the one from the click.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(R.id.llToChangeProduct);
        assertEquals(ChangeProductActivity.class.getName(), opened());
        click(R.id.tvToWorkd);
        assertEquals(WorkActivity40.class.getName(), opened());
    }

    @Test
    public void aDeviceOnAtTheStartShowsTheArrowOfTheChosenProduct() throws Exception {
        HawkUtil.setIsFirstUseAutoConnect(true);
        HawkUtil.setNeedNotification();
        // The current product is stored as chosen by the user, which is what shows the arrow.
        HawkUtil.setCurrentProduct(new JSONObject().fluentPut("name", "R1").fluentPut("selectByUser", true));
        device = new DeviceStandIn();
        device.getBoardInfo().put("nickname", "Z9");
        device.start();
        // Unlike the test above, the device is already running when the screen starts.
        main = Robolectric.buildActivity(MainActivityScience.class).setup();
        waitFor(() -> main.get().findViewById(R.id.llConnectedTop).getVisibility() == View.VISIBLE, 20);
        assertEquals(View.VISIBLE, main.get().findViewById(R.id.ivArrowDouble).getVisibility());
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(R.id.llToChangeProduct);
        assertEquals(ChangeProductActivity.class.getName(), opened());
    }
}
