package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.fragments.ConnectFamilyFragment;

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
    public void theDeviceGetsTheChosenNetworkAndItsPassword() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConnectInternetModeActivity.class)
                .putExtra("wifiInfo", "").putExtra("hostAddress", Run.DEVICE).putExtra("device", 260);
        ConnectInternetModeActivity screen = Run.start(ConnectInternetModeActivity.class, intent);
        ConnectFamilyFragment family = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ConnectFamilyFragment) family = (ConnectFamilyFragment) f;
        }

        family.rl_wifi_right.performClick();
        SelectWifiActivity select = (SelectWifiActivity) Run.follow(screen);
        RecyclerView list = select.findViewById(R.id.recyclerview);
        Run.waitFor(() -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        screen.onActivityResult(273, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals("HomeNet", family.et_wifi_name.getText().toString());

        family.et_wifi_pwd.setText("pa\"ss\\1");
        family.tv_to_system_set.performClick();
        Run.waitFor(() -> device.getApSsid() != null);
        assertEquals("HomeNet", device.getApSsid());
        assertEquals("pa\"ss\\1", device.getApPassword());
        assertTrue(device.isApPersist());
    }
}
