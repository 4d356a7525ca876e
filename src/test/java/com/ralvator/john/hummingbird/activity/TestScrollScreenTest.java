package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.res.Configuration;

import com.ralvator.library.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The scroll test screen: turned to landscape, its strip's frame is sized 80 x 200 dp and the strip takes the new orientation. */
@RunWith(RobolectricTestRunner.class)
public class TestScrollScreenTest {

    @Test
    public void turningToLandscapeSizesTheStrip() {
        TestScrollActivity screen = Run.start(TestScrollActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestScrollActivity.class));
        RuntimeEnvironment.setQualifiers("+land");
        screen.onConfigurationChanged(screen.getResources().getConfiguration());

        assertEquals((int) StringUtil.dp2px(80), screen.ll_recyclerview.getLayoutParams().width);
        assertEquals((int) StringUtil.dp2px(200), screen.ll_recyclerview.getLayoutParams().height);
        assertEquals(Configuration.ORIENTATION_LANDSCAPE, screen.scrollSizeView.orientation);
    }
}
