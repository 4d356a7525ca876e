package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.device.DeviceStandIn;

/** Job 33: the factory screens, with the native device library's stand-in (no device) and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FactoryTest {
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 50 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void factoryTestEndsAsNotConnectedWhenNoDeviceAnswers() throws Exception {
        MainActivityFactory main = Robolectric.buildActivity(MainActivityFactory.class).setup().get();
        TextView power = main.findViewById(R.id.tv_connect_enery_state);
        waitFor(() -> "未连接".equals(power.getText().toString()));

        main.findViewById(R.id.iv_home).performClick();
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(258, started.requestCode);
        FactoryTestActivity test = Robolectric.buildActivity(FactoryTestActivity.class, started.intent).setup().get();
        waitFor(test::isFinishing);
        assertEquals(259, shadowOf(test).getResultCode());
        Intent result = shadowOf(test).getResultIntent();
        assertEquals(false, result.getBooleanExtra("isConnected", true));
    }

    @Test
    public void agingIsReadFromAndSetOnTheDevice() throws Exception {
        DeviceStandIn device = new DeviceStandIn();
        device.getBoardInfo().fluentPut("videotime", 3600).fluentPut("rlb_time", 7200);
        device.start();
        try {
            WorkActivityForFactory factory = Robolectric.buildActivity(WorkActivityForFactory.class,
                    new Intent(RuntimeEnvironment.getApplication(), WorkActivityForFactory.class)
                            .putExtra("deviceType", 260).putExtra("bbHostAddress", "udp://127.0.0.1:58080")).setup().get();
            TextView aged = factory.findViewById(R.id.tv_rbl_time_s), aging = factory.findViewById(R.id.tv_fry_status);
            waitFor(() -> "3600".equals(aged.getText().toString()));
            assertEquals("已关闭", aging.getText().toString());

            factory.findViewById(R.id.tv_fry_device_open).performClick();
            waitFor(() -> device.getBoardInfo().getIntValue("reliability") == 1 && "已打开".equals(aging.getText().toString()));
            factory.findViewById(R.id.tv_fry_device_close).performClick();
            waitFor(() -> device.getBoardInfo().getIntValue("reliability") == 0 && "已关闭".equals(aging.getText().toString()));
        } finally {
            device.stop();
        }
    }
}
