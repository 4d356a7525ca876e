/*
 * Starts MainActivityScience with a device whose model and nickname are Z9, and checks that it
 * asks for a product by starting ChangeProductActivity for result with request code 264 once the
 * device answers. Robolectric only records started intents, so the test builds the chooser from
 * the recorded intent and hands its result back with receiveResult. The chosen M9 must end up in
 * HawkUtil and on the Device tab, and the tab must be able to open the chooser again. close
 * destroys both screens, skipping any left null by an early failure, and stops the device.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.HawkUtil;
import com.welnonia.devicelibrary.utils.MyBoardUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import standin.device.DeviceStandIn;

/** The product type is chosen from the local list, stored, and shown on the Device tab. */
@RunWith(RobolectricTestRunner.class)
public class ChangeProductTest {
    private final DeviceStandIn device = new DeviceStandIn();
    private ActivityController<MainActivityScience> main;
    private ActivityController<ChangeProductActivity> screen;

    @After
    public void close() {
        device.stop();
        for (ActivityController<?> c : new ActivityController<?>[]{screen, main}) {
            if (c != null) {
                c.pause().stop().destroy();
            }
        }
    }

    @Test
    public void aDeviceOfUnknownModelAsksForTheProductAndTheDeviceTabShowsTheChoice() throws Exception {
        device.getBoardInfo().put("model", "Z9");
        device.getBoardInfo().put("nickname", "Z9");
        main = Robolectric.buildActivity(MainActivityScience.class).setup();
        // Idles the main looper through one second of queued work while the device is still
        // stopped, so main's startup runs before anything answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        device.start();
        ShadowActivity.IntentForResult asked = waitForStart(ChangeProductActivity.class);
        assertEquals(264, asked.requestCode);

        screen = Robolectric.buildActivity(ChangeProductActivity.class, asked.intent).setup();
        // the first choice is required: no way back
        assertEquals(View.INVISIBLE, screen.get().findViewById(R.id.iv_back).getVisibility());
        RecyclerView list = screen.get().findViewById(R.id.recyclerview);
        // The list is expected to hold one row fewer than MyBoardUtils.initData(true) returns.
        int products = MyBoardUtils.initData(true).size() - 1;
        assertEquals(products, list.getAdapter().getItemCount());
        int m9 = 0;
        // Walks the adapter data to the row named M9; if there is no such row, get throws and the
        // test fails.
        while (!"M9".equals(((JSONObject) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(m9)).getString("name"))) {
            m9++;
        }
        // Scrolling and then idling binds the row, so findViewHolderForAdapterPosition returns it
        // instead of null.
        list.scrollToPosition(m9);
        shadowOf(Looper.getMainLooper()).idle();
        View item = list.findViewHolderForAdapterPosition(m9).itemView;
        assertEquals("M9", ((TextView) item.findViewById(R.id.tv_product_type)).getText().toString());
        item.performClick();
        assertTrue(screen.get().isFinishing());
        assertEquals(BaseConfig.CHANGE_PRODUCT_ACTIVITY_CODE, shadowOf(screen.get()).getResultCode());
        assertEquals("M9", HawkUtil.getCurrentProductName());

        // Delivers the chooser's result code to main with no data, as the system would when the
        // chooser finishes.
        shadowOf(main.get()).receiveResult(asked.intent, BaseConfig.CHANGE_PRODUCT_ACTIVITY_CODE, null);
        TextView name = main.get().findViewById(R.id.tv_device_name);
        assertEquals("M9", name.getText().toString());
        // the model left the choice to the user, so the Device tab offers to change it
        main.get().findViewById(R.id.llToChangeProduct).performClick();
        waitForStart(ChangeProductActivity.class);
    }

    /**
     * Hands Host.run a condition that, on each call, drains every intent main started for result
     * and skips those for other classes, stopping at the first intent whose component is cls.
     * Drained intents are gone, so a second call only sees later starts. On a match the caller
     * gets that intent with its request code; otherwise the assertion fails with the class name.
     */
    private ShadowActivity.IntentForResult waitForStart(Class<?> cls) throws InterruptedException {
        ShadowActivity.IntentForResult[] started = new ShadowActivity.IntentForResult[1];
        assertTrue(cls.getSimpleName() + " was not started", Host.run(120, 250, 150, () -> {
            while ((started[0] = shadowOf(main.get()).getNextStartedActivityForResult()) != null) {
                if (started[0].intent.getComponent() != null && started[0].intent.getComponent().getClassName().equals(cls.getName())) {
                    return true;
                }
            }
            return false;
        }));
        return started[0];
    }
}
