/*
 * Runs MainActivityScience against a DeviceStandIn and waits, through TestRun.waitFor, for the
 * connected header, the battery picture and the skin to follow what the device reports. A fresh
 * device is started before each test. After each test the main screen is destroyed, the device is
 * stopped and the SkinManager singleton is switched back to base, so a skin change does not carry
 * into the next test. The last test needs no screen: it counts failures on a ConnectAndScanEntity
 * whose overridden calls are recorded or ignored.
 */
package com.ralvator.john.hummingbird.activity;

import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.acconnects.ConnectAndScanEntity;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.skins.SkinManager;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import standin.device.DeviceStandIn;

/** The main screen finds the device through the device stand-in every second, connects and shows its battery. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionTest {
    private DeviceStandIn device;
    private ActivityController<MainActivityScience> main;

    @Before
    public void startDevice() throws Exception {
        device = new DeviceStandIn();
        device.start();
    }

    @After
    public void stop() {
        if (main != null) {
            main.pause().stop().destroy();
        }
        device.stop();
        SkinManager.getInstance().switchToBase();
    }

    /**
     * Compares pixels rather than drawable identity: iv_charge_pic counts as showing the mipmap
     * only when both are bitmaps with equal content.
     */
    private boolean shows(int mipmap) {
        Drawable shown = ((ImageView) main.get().findViewById(R.id.iv_charge_pic)).getDrawable();
        return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap()
                .sameAs(((BitmapDrawable) main.get().getDrawable(mipmap)).getBitmap());
    }

    private boolean connected() {
        return main.get().findViewById(R.id.llConnectedTop).getVisibility() == View.VISIBLE;
    }

    @Test
    public void theDeviceFoundGivesTheConnectedStateItsBatteryAndStoresTheBoardInfo() throws Exception {
        // A discharging battery at 30 is expected to show the main_battery_20 picture; changing
        // only the state to charging, at the same level, must switch it to device_charging.
        device.setBattery(DeviceStandIn.DISCHARGING, 30);
        main = Robolectric.buildActivity(MainActivityScience.class).setup();
        waitFor(() -> connected() && shows(R.mipmap.main_battery_20), 20);
        // The uuid that main stored in HawkUtil must be the one the device reports in its board
        // info.
        assertEquals(device.getBoardInfo().getString("uuid"), HawkUtil.getHfBoardInfo().getString("uuid"));

        device.setBattery(DeviceStandIn.CHARGING, 30);
        waitFor(() -> shows(R.mipmap.device_charging), 10);
    }

    @Test
    public void shortBatteryRepliesDisconnectTheDevice() throws Exception {
        main = Robolectric.buildActivity(MainActivityScience.class).setup();
        waitFor(this::connected, 20);
        // From here on each battery reply is three bytes long, and the connected header must go
        // away.
        device.setBatteryReplyBytes(3);
        waitFor(() -> !connected(), 30);
    }

    @Test
    public void anUltraXModelSwitchesTheSkin() throws Exception {
        device.getBoardInfo().put("nickname", "UltraX");
        main = Robolectric.buildActivity(MainActivityScience.class).setup();
        // The UltraX nickname must move the theme to style type 2, store 2 as the base-style value
        // and recolour tv_ear_pick.
        waitFor(() -> SkinManager.getInstance().currentTheme.get().styleType == 2, 20);
        assertEquals(2, HawkUtil.getIsBaseStyle());
        TextView device = main.get().findViewById(R.id.tv_ear_pick);
        waitFor(() -> device.getCurrentTextColor() == main.get().getColor(R.color.bg_color_ultrax), 5);
    }

    @Test
    public void onlyTheNinthFailureInARowCountsAsADisconnect() {
        List<Integer> reports = new ArrayList<>();
        // The overridden methods do nothing except sendMyMessageEntity, which records the what
        // code, so only the counting inside connectBbFialed is exercised.
        ConnectAndScanEntity entity = new ConnectAndScanEntity(false) {
            public void sendMyMessageEntity(int what, int value, String extra, int device) {
                reports.add(what);
            }

            public void setHostAddressEntity(String hostAddressEntity) {
            }

            public void setWifiInfoJson(com.alibaba.fastjson.JSONObject wifiInfoJsonEntity) {
            }

            public void setUseFullDevice(int useFullDevice) {
            }

            public void clearBBInfoInVMEntity() {
            }

            public BaseActivity getActivityEntity() {
                return null;
            }

            public void sendMessagePresureEntity(int batPressure) {
            }
        };
        // Eight failures in a row report nothing; the ninth reports what -3 exactly once.
        for (int i = 0; i < 8; i++) {
            entity.connectBbFialed();
        }
        assertTrue(reports.isEmpty());
        entity.connectBbFialed();
        assertEquals(List.of(-3), reports);
    }
}
