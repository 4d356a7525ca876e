/*
 * Robolectric tests of the scroll test screen and its ScrollSizeView slider. One starts the screen
 * through Run.start, switches the qualifiers to landscape and checks the strip's frame size and
 * the slider's orientation. The other builds the screen with an ActivityController, stores a step
 * in HawkUtil, shows the slider and taps it, then checks the stored step.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.MotionEvent;

import com.ralvator.john.hummingbird.works.ui.ScrollSizeView;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The scroll test screen: turned to landscape, its strip's frame is sized 80 x 200 dp and the strip takes the new orientation. */
@RunWith(RobolectricTestRunner.class)
public class TestScrollScreenTest {

    @Test
    public void turningToLandscapeSizesTheStrip() {
        TestScrollActivity screen = Run.start(TestScrollActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestScrollActivity.class));
        RuntimeEnvironment.setQualifiers("+land");
        // The test calls onConfigurationChanged itself, passing the resources' configuration,
        // which now reports landscape.
        screen.onConfigurationChanged(screen.getResources().getConfiguration());

        assertEquals(StringUtil.dp2px(80), screen.ll_recyclerview.getLayoutParams().width);
        assertEquals(StringUtil.dp2px(200), screen.ll_recyclerview.getLayoutParams().height);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, screen.scrollSizeView.orientation);
    }

    @Test
    public void showingTheSliderKeepsTheStoredStep() {
        ActivityController<TestScrollActivity> controller = Robolectric.buildActivity(TestScrollActivity.class).setup();
        ScrollSizeView slider = controller.get().scrollSizeView;
        HawkUtil.setScallTimes(7);
        slider.refreshUiOutside(true);
        // Runs what is queued on the main looper so the refresh has taken effect before the touch.
        shadowOf(Looper.getMainLooper()).idle();
        // A down and an up at the same point, halfway across the slider and 1 px from its top,
        // make a tap.
        float x = slider.getWidth() / 2f;
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 1, 0));
        slider.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 1, 0));
        assertEquals(7, HawkUtil.getScallTimes());
        // The controller built here is torn down by hand, unlike the screen from Run.start.
        controller.pause().stop().destroy();
    }
}
