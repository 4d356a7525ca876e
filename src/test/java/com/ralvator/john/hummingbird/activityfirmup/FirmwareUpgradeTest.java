/*
 * Runs a firmware upgrade from connection to result page against a device object and the backend.
 * upgrade connects a device of a chosen model and firmware through the main screen, publishes a
 * newer image on the backend and has the app download it. It then lets ConnectProductActivity3
 * start the model's first-step screen and presses its button, returning the result page. open
 * finds each next screen among the activities the app started. image holds the bytes the device
 * must end up with. Two further tests cover a WebService destroyed straight after creation and a
 * start with no stored firmware.
 */
package com.ralvator.john.hummingbird.activityfirmup;

import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.firmupserver.LocalFirmwareData;
import com.ralvator.john.hummingbird.firmupserver.WebService;
import com.ralvator.john.hummingbird.impl2.LoginImpl2;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.base.DeviceConnectInfo;
import com.welnonia.devicelibrary.base.AppStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import standin.backend.BackendStandIn;
import standin.device.DeviceStandIn;

/** Firmware the program downloaded goes to the device, by the phone's HTTP server or (Home 30S) by TCP. */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendStandIn backend;
    private final DeviceStandIn device = new DeviceStandIn();
    /**
     * Set by upgrade, then compared with what the device received.
     */
    private byte[] image;

    @Before
    public void start() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void stop() {
        device.stop();
        backend.stop();
    }

    private <T extends BaseActivity> T open(Class<T> screen) throws InterruptedException {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            // Every started intent is drained and the last one for the wanted class is kept, so
            // intents of other screens are discarded and cannot be found by a later call.
            for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            }
            return found[0] != null;
        }, 15);
        return Robolectric.buildActivity(screen, found[0]).setup().get();
    }

    /**
     * The main screen connects the device, the program downloads newer firmware for it from the backend, then
     * ConnectProductActivity3 routes to the model's upgrade screen, whose button starts the upgrade.
     */
    private FirmwareUpCompleteActivity upgrade(String model, String maker, String firmware, String newer,
                                               Class<? extends BaseActivity> screen) throws Exception {
        // fluentPut returns the same JSONObject, so model, nickname, maker and firmware all land
        // in the device's board info before it starts.
        device.getBoardInfo().fluentPut("model", model).fluentPut("nickname", model)
                .fluentPut("manufacturer", maker).fluentPut("firmware", firmware);
        device.start();
        MainActivityScience main = Robolectric.buildActivity(MainActivityScience.class).setup().get();
        main.onWindowFocusChanged(true);
        // Connection counts as done once the app's shared connect info reports the chosen model.
        waitFor(() -> model.equals(AppStore.getInstance().getDeviceConnectInfo().getModel()), 15);
        // The image is the ASCII text "RBL" padded to 20 characters, then model, "_v", version and
        // a newline, zero-filled to 65,536 bytes. For E33R and 2.1.80 the text is "RBL", 17 spaces
        // and "E33R_v2.1.80" with a newline, 33 bytes in all.
        image = Arrays.copyOf(String.format("%-20s%s_v%s\n", "RBL", model, newer).getBytes(StandardCharsets.US_ASCII), 65536);
        backend.setFirmware(model, newer, image);
        // The firmware check is called directly; the wait below ends once the downloaded firmware
        // is stored for the model.
        new LoginImpl2(main, false).getFirmwareVersion(null);
        waitFor(() -> LocalFirmwareData.getExitRirmwareByModel(model) != null, 15);

        // The service is created by hand and its binder registered for its intent, so a
        // bindService for WebService receives this instance.
        WebService service = Robolectric.setupService(WebService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, WebService.class),
                new ComponentName(app, WebService.class), service.onBind(null));
        // ConnectProductActivity3 is started with type 1 and given focus; the model's upgrade
        // screen it starts is then picked up by open.
        Robolectric.buildActivity(ConnectProductActivity3.class, new Intent(app, ConnectProductActivity3.class)
                .putExtra("type", 1)).setup().get().onWindowFocusChanged(true);
        BaseActivity first = open(screen);
        // Only the phone-server path waits for a socket to accept on WebService.PORT before the
        // button is pressed; the Home 30S screen is pressed at once.
        if (screen == FirmwareUpFirstStepActivity.class) waitFor(() -> listening(WebService.PORT), 15);
        first.findViewById(R.id.tv_up_btn).performClick();
        return open(FirmwareUpCompleteActivity.class);
    }

    /**
     * Any connect failure counts as not listening; a socket that does connect is closed straight
     * away.
     */
    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Test
    public void theServiceClosedBeforeItsServerStartsStopsCleanly() {
        // A service destroyed straight after create must not throw; the test passes if both calls
        // return.
        Robolectric.buildService(WebService.class).create().destroy();
    }

    @Test
    public void deviceFetchesFirmwareFromPhoneServer() throws Exception {
        FirmwareUpCompleteActivity done = upgrade("E33R", "Lingmou Tech", "2.1.70", "2.1.80", FirmwareUpFirstStepActivity.class);
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_up_success).getVisibility());
        assertArrayEquals(image, device.getFirmware());
    }

    @Test
    public void deviceBreakingOffDownloadShowsFailure() throws Exception {
        // When the device breaks off, the result page must show the no-upgrade panel and hide
        // success, and the device must keep no firmware.
        device.setFirmwareFails(true);
        FirmwareUpCompleteActivity done = upgrade("E33R", "Lingmou Tech", "2.1.70", "2.1.80", FirmwareUpFirstStepActivity.class);
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_no_up).getVisibility());
        assertEquals(View.GONE, done.findViewById(R.id.ll_up_success).getVisibility());
        assertNull(device.getFirmware());
    }

    /** No firmware is stored for the connected model, so the start fails: the failure page follows, not a screen left waiting. */
    @Test
    public void aStartThatFailsShowsTheFailure() throws Exception {
        // The shared connect info is switched to a BB device of model E33R with battery 80, and
        // restored in finally so later tests find it as before.
        DeviceConnectInfo info = AppStore.getInstance().getDeviceConnectInfo();
        int used = info.getUseFullDevice(), battery = info.getBatteryHf();
        JSONObject board = info.getBoardInfoBB();
        info.setUseFullDevice(DeviceConnectInfo.BB);
        info.setBoardInfoBB(new JSONObject().fluentPut("model", "E33R"));
        info.setBatteryHf(80);
        ActivityController<FirmwareUpFirstStepActivity> first = Robolectric.buildActivity(FirmwareUpFirstStepActivity.class,
                new Intent(app, FirmwareUpFirstStepActivity.class).putExtra("type", 1)).setup();
        try {
            first.get().findViewById(R.id.tv_up_btn).performClick();
            assertEquals(View.VISIBLE, open(FirmwareUpCompleteActivity.class).findViewById(R.id.ll_no_up).getVisibility());
        } finally {
            first.pause().stop().destroy();
            info.setUseFullDevice(used);
            info.setBoardInfoBB(board);
            info.setBatteryHf(battery);
        }
    }

    @Test
    public void home30sTakesFirmwareOverTcp() throws Exception {
        // Home 30S has its own first-step screen, and it is that screen's transfer which must
        // deliver the image to the device.
        FirmwareUpCompleteActivity done = upgrade("Home 30S", "Taixin Ltd", "1.2.0", "1.2.1", FirmwareUpFirstStepForHome30SActivity.class);
        assertEquals(View.VISIBLE, done.findViewById(R.id.ll_up_success).getVisibility());
        assertArrayEquals(image, device.getFirmware());
    }
}
