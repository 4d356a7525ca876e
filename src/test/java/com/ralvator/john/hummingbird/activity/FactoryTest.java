package com.ralvator.john.hummingbird.activity;

import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.base.BaseConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;


import standin.device.DeviceStandIn;

/** The factory screens, with the native device library's stand-in (no device) and the device stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FactoryTest {
    @Test
    public void factoryTestEndsAsNotConnectedWhenNoDeviceAnswers() throws Exception {
        ActivityController<MainActivityFactory> mainScreen = Robolectric.buildActivity(MainActivityFactory.class).setup();
        MainActivityFactory main = mainScreen.get();
        TextView power = main.findViewById(R.id.tv_connect_enery_state);
        // No DeviceStandIn is started in this test, so nothing answers the screen, and the power
        // label must reach this text within the wait.
        waitFor(() -> "未连接".equals(power.getText().toString()), 5);

        main.findViewById(R.id.iv_home).performClick();
        // The home button starts the test screen for result with FACTORY_TEST_CODE; Robolectric
        // only records it, so the test builds FactoryTestActivity from that intent.
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(BaseConfig.FACTORY_TEST_CODE, started.requestCode);
        ActivityController<FactoryTestActivity> testScreen = Robolectric.buildActivity(FactoryTestActivity.class, started.intent).setup();
        FactoryTestActivity test = testScreen.get();
        waitFor(test::isFinishing, 5);
        assertEquals(BaseConfig.FACTORY_TEST_RESULT_CODE, shadowOf(test).getResultCode());
        Intent result = shadowOf(test).getResultIntent();
        // With true as the default, a missing extra fails the check; it passes only when the
        // screen wrote false.
        assertEquals(false, result.getBooleanExtra("isConnected", true));
        testScreen.pause().stop().destroy();
        mainScreen.pause().stop().destroy();
    }

    @Test
    public void agingIsReadFromAndSetOnTheDevice() throws Exception {
        DeviceStandIn device = new DeviceStandIn();
        // videotime is 3600 and rlb_time is 7200; tv_rbl_time_s is expected to show 3600, which is
        // the videotime value.
        device.getBoardInfo().fluentPut("videotime", 3600).fluentPut("rlb_time", 7200);
        device.start();
        ActivityController<WorkActivityForFactory> screen = null;
        try {
            screen = Robolectric.buildActivity(WorkActivityForFactory.class,
                    new Intent(RuntimeEnvironment.getApplication(), WorkActivityForFactory.class)
                            .putExtra("deviceType", 260).putExtra("bbHostAddress", "udp://127.0.0.1:58080")).setup();
            WorkActivityForFactory factory = screen.get();
            TextView aged = factory.findViewById(R.id.tv_rbl_time_s), aging = factory.findViewById(R.id.tv_fry_status);
            waitFor(() -> "3600".equals(aged.getText().toString()), 5);
            assertEquals("已关闭", aging.getText().toString());

            factory.findViewById(R.id.tv_fry_device_open).performClick();
            // Each click must change the device's reliability value (1 on open, 0 on close) and
            // the status label together.
            waitFor(() -> device.getBoardInfo().getIntValue("reliability") == 1 && "已打开".equals(aging.getText().toString()), 5);
            factory.findViewById(R.id.tv_fry_device_close).performClick();
            waitFor(() -> device.getBoardInfo().getIntValue("reliability") == 0 && "已关闭".equals(aging.getText().toString()), 5);
        } finally {
            if (screen != null) {
                screen.pause().stop().destroy();
            }
            device.stop();
        }
    }
}
