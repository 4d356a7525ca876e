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
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Job 33: the factory screens read the battery through the native device library (its stand-in: no device). */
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
}
