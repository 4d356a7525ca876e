/*
 * Robolectric tests of the Device tab's auto-connect flow with faked radios: each test grants the
 * auto-connect permissions, turns location on and offers three Wi-Fi scan results, two of them
 * with device names. openScreen walks from the main screen to AutoConnectActivity40 and
 * openDeviceList waits for its device list dialog. Tests then tap connect and read the network
 * request that the main screen's WifiConnectTool registered with ShadowConnectivityManager, answer
 * it through the same callback, or let the main looper's clock run on. run(ms) advances time in
 * 250 ms slices, and close() destroys whichever screens were built.
 */
package com.ralvator.john.hummingbird.activity40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.AnimationHandler;
import android.animation.ObjectAnimator;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanResult;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkRequest;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.net.wifi.WifiSsid;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.acconnects.WifiNetInterface;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.adapter.AutoConnectProdutsAdapter;
import com.ralvator.john.hummingbird.autoconnect.WifiBean;
import com.ralvator.john.hummingbird.autoconnect.WifiConnectTool;
import com.ralvator.john.hummingbird.dialog.AutoConnectProductListDialog;
import com.ralvator.john.hummingbird.dialog.ConnectFailDialog;
import com.ralvator.john.hummingbird.dialog.ConnectFunctionDialog;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.PermissionUtil4;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.util.ReflectionHelpers;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.device.DeviceStandIn;

/** The Device tab's "connect device" scans the phone's radios, lists the devices and joins the chosen one. */
@RunWith(RobolectricTestRunner.class)
public class AutoConnectTest {
    /**
     * Two device-style names: ENCRYPTED is scanned with WPA2 or WPA3 capabilities, OPEN only ever
     * with [ESS], so it has no security.
     */
    private static final String ENCRYPTED = "bebird-W3-1a2b", OPEN = "bebird-M9-3c4d";
    private Application app;
    private WifiManager wifi;
    /**
     * Kept in fields so close() can destroy whatever a test built; they stay null in tests that
     * never open the screens.
     */
    private ActivityController<MainActivityScience> main;
    private ActivityController<AutoConnectActivity40> screen;

    @Before
    public void radios() {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(PermissionUtil4.AUTO_CONNECT_13);
        shadowOf(app.getSystemService(LocationManager.class)).setLocationEnabled(true);
        wifi = app.getSystemService(WifiManager.class);
        // HomeNet, also WPA2, does not follow the device naming, so the list expects only the
        // other two.
        shadowOf(wifi).setScanResults(Arrays.asList(ap(ENCRYPTED, "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]"),
                ap("HomeNet", "02:00:00:00:00:02", "[WPA2-PSK-CCMP][ESS]"), ap(OPEN, "02:00:00:00:00:03", "[ESS]")));
    }

    @After
    public void close() {
        // Destroys the auto-connect screen before the main screen that started it.
        for (ActivityController<?> c : new ActivityController<?>[]{screen, main}) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void listsTheTwoDevicesOfTheScan() throws Exception {
        AutoConnectProductListDialog list = openDeviceList();
        assertEquals(2, list.pager.getAdapter().getCount());
        assertEquals(ENCRYPTED, text(list, R.id.tvDeviceName));
        // Paging to the second item shows the open device and a title count of (2/2).
        list.pager.setCurrentItem(1);
        assertEquals(OPEN, text(list, R.id.tvDeviceName));
        assertEquals("(2/2)", text(list, R.id.tvTitleNum));
    }

    /** A model written together with "Pro", which only the product id mapping knows, is listed with its product's picture. */
    @Test
    public void aProModelWrittenTogetherIsListedWithItsProductImage() throws Exception {
        String d3Pro = "bebird-D3Pro-5e6f";
        shadowOf(wifi).setScanResults(Arrays.asList(ap(ENCRYPTED, "02:00:00:00:00:01", "[WPA2-PSK-CCMP][ESS]"),
                ap(d3Pro, "02:00:00:00:00:04", "[ESS]")));
        // pagerAdapter is private, so it is read by reflection; index 1 is the second scanned
        // entry, after ENCRYPTED.
        AutoConnectProdutsAdapter listed = ReflectionHelpers.getField(openDeviceList(), "pagerAdapter");
        WifiBean device = listed.getList().get(1);
        assertEquals(d3Pro, device.getSsid());
        assertEquals(com.welnonia.devicelibrary.R.mipmap.device_p_d3, device.getDrawable());
    }

    @Test
    public void aSmallPullDownLeavesTheListOpen() throws Exception {
        AutoConnectProductListDialog list = openDeviceList();
        // Down, move and up at x 5 with y going from 5 to 25, a 20 px pull that must not close the
        // dialog.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 5}, {MotionEvent.ACTION_MOVE, 25}, {MotionEvent.ACTION_UP, 25}}) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 5, e[1], 0));
        }
        assertTrue(list.isShowing());
    }

    /** While it connects, a swipe leaves the device being joined on screen, and each status update turns the one
     * spinner. */
    @Test
    public void whileConnectingTheListHoldsStillAndTurnsOneSpinner() throws Exception {
        AutoConnectProductListDialog list = openDeviceList();
        list.findViewById(R.id.tvConnect).performClick();
        run(500);
        // A right-to-left swipe from 90 % to 10 % of the pager's width at mid height, with event
        // times 0, 50 and 100 ms.
        float w = list.pager.getWidth(), y = list.pager.getHeight() / 2f;
        for (float[] e : new float[][]{{MotionEvent.ACTION_DOWN, 0.9f, 0}, {MotionEvent.ACTION_MOVE, 0.5f, 50},
                {MotionEvent.ACTION_MOVE, 0.1f, 100}, {MotionEvent.ACTION_UP, 0.1f, 100}}) {
            list.pager.dispatchTouchEvent(MotionEvent.obtain(0, (long) e[2], (int) e[0], w * e[1], y, 0));
        }
        // The page stays on the first device, the one being joined.
        assertEquals(0, list.pager.getCurrentItem());
        View spinner = list.findViewById(R.id.ivLoading);
        // Two identical updates in a row must not start a second animator on the same spinner.
        list.connectStateChange(1);
        list.connectStateChange(1);
        assertEquals(1, spinning(spinner));
    }

    @Test
    public void anEncryptedNameGetsThePassphraseAndATimeoutReportsTheFailure() throws Exception {
        AutoConnectProductListDialog list = openDeviceList();
        list.findViewById(R.id.tvConnect).performClick();
        run(500);
        // WifiConfiguration keeps the SSID in quotes; the encrypted name is requested with the
        // fixed passphrase, also quoted.
        assertEquals("\"" + ENCRYPTED + "\"", requested().SSID);
        assertEquals("\"12345678\"", requested().preSharedKey);
        // Eighteen seconds of main looper time with no answer from the callback close the list and
        // show the failure dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(18));
        assertFalse(list.isShowing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectFailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anOpenNameGetsNoPassphraseAndARefusalReportsTheFailure() throws Exception {
        AutoConnectProductListDialog list = openDeviceList();
        list.pager.setCurrentItem(1);
        list.findViewById(R.id.tvConnect).performClick();
        run(500);
        assertEquals("\"" + OPEN + "\"", requested().SSID);
        assertNull(requested().preSharedKey);
        // The open device is also offered to the system as a network suggestion.
        assertEquals(OPEN, wifi.getNetworkSuggestions().get(0).getSsid());
        // The system's refusal is played by calling onUnavailable on the registered callback;
        // run(250) lets the failure dialog appear.
        callback().onUnavailable();
        run(250);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectFailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void anEncryptedNameOnAWpa3OnlyAccessPointGetsThePassphraseAndARefusalReportsTheFailure() throws Exception {
        // A single scan result whose capabilities name only SAE.
        shadowOf(wifi).setScanResults(Arrays.asList(ap(ENCRYPTED, "02:00:00:00:00:01", "[RSN-SAE-CCMP][ESS]")));
        AutoConnectProductListDialog list = openDeviceList();
        list.findViewById(R.id.tvConnect).performClick();
        run(500);
        assertEquals("\"" + ENCRYPTED + "\"", requested().SSID);
        assertEquals("\"12345678\"", requested().preSharedKey);
        // The request then enables SAE key management as well as carrying the passphrase.
        assertTrue(requested().allowedKeyManagement.get(WifiConfiguration.KeyMgmt.SAE));
        callback().onUnavailable();
        run(250);
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectFailDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aJoinedDeviceClosesTheScreenBackToTheMainScreen() throws Exception {
        AutoConnectProductListDialog list = openDeviceList();
        list.findViewById(R.id.tvConnect).performClick();
        run(500);
        // Reports the requested network as available, which moves the status text to the second
        // step.
        callback().onAvailable(ShadowNetwork.newInstance(1));
        assertEquals(app.getString(R.string.auto_connect_connecting_step2), text(list, R.id.tvConnectStatus));
        DeviceStandIn device = new DeviceStandIn();
        device.start();
        try {
            Host.run(120, 250, 150, screen.get()::isFinishing);
        } finally {
            device.stop();
        }
        assertTrue(screen.get().isFinishing());
        assertFalse(list.isShowing());
    }

    @Test
    public void aDeviceHeardOnlyOverBluetoothIsJoinedWithoutATap() throws Exception {
        // With no Wi-Fi results, only Bluetooth LE can find devices.
        shadowOf(wifi).setScanResults(new ArrayList<>());
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        // Two Bluetooth names; only ENCRYPTED follows the device naming, so the list gets one
        // page.
        String[][] heard = {{ENCRYPTED, "02:00:00:00:00:10"}, {"Speaker", "02:00:00:00:00:20"}};
        for (String[] h : heard) {
            BluetoothDevice d = adapter.getRemoteDevice(h[1]);
            shadowOf(d).setName(h[0]);
            // Each scan result has no scan record, an RSSI of -50 and a timestamp of 0.
            shadowOf(adapter.getBluetoothLeScanner()).addScanResult(new ScanResult(d, null, -50, 0));
        }
        AutoConnectProductListDialog list = openDeviceList();
        assertEquals(1, list.pager.getAdapter().getCount());
        // No tap on connect: after 1500 ms the single listed device has already been requested.
        run(1500);
        assertEquals("\"" + ENCRYPTED + "\"", requested().SSID);
        assertEquals("\"12345678\"", requested().preSharedKey);
    }

    /** Joined with the passphrase after an open device was tried, the new device is remembered and sets the avoid time. */
    @Test
    public void aDeviceJoinedWithThePassphraseIsTheOneRemembered() {
        // A one-element array so the anonymous WifiNetInterface can write the avoid time the tool
        // reports.
        int[] avoid = {0};
        WifiConnectTool tool = new WifiConnectTool(wifi, app.getSystemService(ConnectivityManager.class), new WifiNetInterface() {
            @Override
            public void setAvoidTime(int time) {
                avoid[0] = time;
            }

            @Override
            public void networkCallback(Network network) {
            }
        });
        // An open device is tried first, then the encrypted one, before the callback reports a
        // network; the encrypted name is the one stored and the avoid time is 4.
        tool.connectWifiWithoutPassword(new WifiBean("bebird-M9-0001", "02:00:00:00:00:03"));
        WifiBean encrypted = new WifiBean(ENCRYPTED, "02:00:00:00:00:01");
        encrypted.setCapabilities("[WPA2-PSK-CCMP][ESS]");
        tool.connectWifiWpaPassword(encrypted);
        tool.networkCallback.onAvailable(ShadowNetwork.newInstance(1));
        assertEquals(ENCRYPTED, HawkUtil.getLastConnectedDevice());
        assertEquals(4, avoid[0]);
    }

    @Test
    public void withWifiOffTheScreenOffersTheWifiSettings() throws Exception {
        // Wi-Fi is off before the screen opens, so the screen shows the function tip dialog.
        wifi.setWifiEnabled(false);
        openScreen();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConnectFunctionDialog);
        assertEquals(app.getString(R.string.auto_connect_function_tip_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        // Cancelling the tip leaves the retry button shown; tapping it starts the Wi-Fi settings
        // for a result with the auto-connect request code.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        TextView retry = screen.get().findViewById(R.id.tvUnDiscoveryBtn);
        assertTrue(retry.isShown());
        retry.performClick();
        ShadowActivity.IntentForResult settings = shadowOf(screen.get()).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());
        assertEquals(BaseConfig.AUTOCONNECT_REQUEST_OPEN_WIFI_CODE, settings.requestCode);
    }

    /** Device tab -> "connect device" -> Wi-Fi safety tip -> the auto-connect screen. */
    private void openScreen() throws Exception {
        main = Robolectric.buildActivity(MainActivityScience.class).setup();
        // run(1000) lets the main screen settle before the tab's connect button is tapped, and
        // run(3500) lets the Wi-Fi safety tip appear.
        run(1000);
        main.get().findViewById(R.id.tvToConnectDevice).performClick();
        run(3500);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        ShadowActivity.IntentForResult started;
        // Started-for-result intents without a component are skipped until the one naming a screen
        // is found.
        while ((started = shadowOf(main.get()).getNextStartedActivityForResult()).intent.getComponent() == null) {
            // permission requests of the main screen
        }
        assertEquals(AutoConnectActivity40.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(264, started.requestCode);
        // The auto-connect screen is built from the exact intent the main screen started, with
        // request code 264, then given window focus.
        screen = Robolectric.buildActivity(AutoConnectActivity40.class, started.intent).setup();
        screen.get().onWindowFocusChanged(true);
        run(250);
    }

    /** Opens the screen and waits until it lists what it found. */
    private AutoConnectProductListDialog openDeviceList() throws Exception {
        openScreen();
        // Waits up to 160 slices of 250 ms until the latest dialog is the device list, then
        // returns it.
        Host.run(160, 250, 150, () -> ShadowDialog.getLatestDialog() instanceof AutoConnectProductListDialog);
        return (AutoConnectProductListDialog) ShadowDialog.getLatestDialog();
    }

    /** The main screen's WifiConnectTool makes the requests. */
    private ConnectivityManager.NetworkCallback callback() {
        // wifiConnectTool is a private field of the main screen, read by reflection; its
        // networkCallback is the key requested() looks up.
        return ((WifiConnectTool) ReflectionHelpers.getField(main.get(), "wifiConnectTool")).networkCallback;
    }

    private WifiConfiguration requested() {
        // ShadowConnectivityManager keeps registered callbacks in a static map; the entry for the
        // tool's callback holds the NetworkRequest, whose WifiNetworkSpecifier carries the
        // WifiConfiguration the tests check. No entry means no request was made.
        Map<?, ?> registered = ReflectionHelpers.getStaticField(ShadowConnectivityManager.class, "networkCallbacks");
        Object registration = registered.get(callback());
        if (registration == null) {
            throw new AssertionError("no network requested");
        }
        NetworkRequest request = ReflectionHelpers.getField(registration, "request");
        return ((WifiNetworkSpecifier) request.getNetworkSpecifier()).wifiConfiguration;
    }

    /**
     * Builds a Wi-Fi scan result from a name encoded as UTF-8, a BSSID and a capabilities string;
     * in these tests the capabilities mark a name as secured or open.
     */
    private static android.net.wifi.ScanResult ap(String ssid, String bssid, String capabilities) {
        android.net.wifi.ScanResult r = new android.net.wifi.ScanResult();
        r.setWifiSsid(WifiSsid.fromBytes(ssid.getBytes(StandardCharsets.UTF_8)));
        r.BSSID = bssid;
        r.capabilities = capabilities;
        return r;
    }

    /** Animators running on this view now. */
    private static long spinning(View view) {
        // AnimationHandler keeps the running animators in mAnimationCallbacks; only
        // ObjectAnimators whose target is this view are counted.
        List<?> running = ReflectionHelpers.getField(AnimationHandler.getInstance(), "mAnimationCallbacks");
        return running.stream().filter(a -> a instanceof ObjectAnimator && ((ObjectAnimator) a).getTarget() == view).count();
    }

    private static String text(AutoConnectProductListDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** The screens' timers run on the main looper's clock, their polls on Rx threads in real time. */
    static void run(int ms) throws InterruptedException {
        // (ms + 249) / 250 rounds up to whole 250 ms slices, e.g. 500 gives 2, 1500 gives 6 and
        // 250 gives 1; the condition is always false, so every slice runs.
        Host.run((ms + 249) / 250, 250, 150, () -> false);
    }
}
