/*
 * Each test opens the internet-mode screen aimed at the device address with device type 260, takes
 * one of its tabs, fills its fields and taps send, then waits until the device object reports a
 * received network name. It then checks the password and whether the network is kept. The
 * home-network path also goes through the network list screen, whose result the test hands back by
 * hand.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.fragments.ConnectFamilyFragment;
import com.ralvator.john.hummingbird.fragments.ConnectOutDoorFragment;
import com.ralvator.library.base.BaseConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.device.DeviceStandIn;

/** Put the device on a home network: pick one from the device's list, type its password, send both. */
@RunWith(RobolectricTestRunner.class)
public class ProvisioningTest {
    /**
     * JUnit makes a new test instance per test, so each test gets its own device object, started
     * in setUp and stopped in tearDown.
     */
    private final DeviceStandIn device = new DeviceStandIn();

    @Before
    public void setUp() throws Exception {
        device.start();
    }

    @After
    public void tearDown() {
        device.stop();
    }

    /**
     * Set by tab, so a test can follow the activities this screen starts and feed it their
     * results.
     */
    private ConnectInternetModeActivity screen;

    /**
     * Each call starts a fresh screen and returns its first added fragment of the given class; if
     * none is there it fails with an AssertionError naming the class.
     */
    @SuppressWarnings("unchecked")
    private <T extends Fragment> T tab(Class<T> cls) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectInternetModeActivity.class)
                .putExtra("wifiInfo", "").putExtra("hostAddress", Run.DEVICE).putExtra("device", 260);
        screen = Run.start(ConnectInternetModeActivity.class, intent);
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return (T) f;
        }
        throw new AssertionError(cls);
    }

    @Test
    public void theDeviceGetsTheChosenNetworkAndItsPassword() throws Exception {
        ConnectFamilyFragment family = tab(ConnectFamilyFragment.class);

        family.rl_wifi_right.performClick();
        // The cast holds only if the last screen the mode screen started is the network list.
        SelectWifiActivity select = (SelectWifiActivity) Run.follow(screen);
        RecyclerView list = select.findViewById(R.id.recyclerview);
        // A holder at position 1 means at least two entries are bound, so the list has been filled
        // before position 0 is tapped.
        Run.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric does not hand a result back to the caller, so the list screen's result code
        // and intent go to onActivityResult with the request code the screen uses.
        screen.onActivityResult(BaseConfig.SELECT_WIFI_ACTIVITY, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("HomeNet", family.et_wifi_name.getText().toString());

        // A double quote and a backslash would need escaping in a quoted string; the asserts check
        // both reach the device unchanged.
        family.et_wifi_pwd.setText("pa\"ss\\1");
        family.tv_to_system_set.performClick();
        // The network name arriving marks the request as handled; the password and keep flag are
        // read only after it.
        Run.waitFor(() -> device.getApSsid() != null);
        assertEquals("HomeNet", device.getApSsid());
        assertEquals("pa\"ss\\1", device.getApPassword());
        assertTrue(device.isApPersist());
    }

    @Test
    public void anOutdoorHotspotIsSentAsTemporary() {
        ConnectOutDoorFragment outdoor = tab(ConnectOutDoorFragment.class);
        outdoor.et_hotpoint.setText("Phone");
        outdoor.et_wifi_pwd.setText("12345678");
        outdoor.tv_to_system_set_hotpoint.performClick();
        Run.waitFor(() -> device.getApSsid() != null);
        assertEquals("12345678", device.getApPassword());
        // Unlike the home network, the hotspot must not be kept on the device.
        assertFalse(device.isApPersist());
    }

    @Test
    public void anOutdoorHotspotPasswordWithAQuoteReachesTheDevice() {
        ConnectOutDoorFragment outdoor = tab(ConnectOutDoorFragment.class);
        outdoor.et_hotpoint.setText("Phone");
        outdoor.et_wifi_pwd.setText("pa\"ss\\1");
        outdoor.tv_to_system_set_hotpoint.performClick();
        Run.waitFor(() -> device.getApSsid() != null);
        // Here the name is checked too, so the quoted password does not disturb the name sent with
        // it.
        assertEquals("Phone", device.getApSsid());
        assertEquals("pa\"ss\\1", device.getApPassword());
    }
}
