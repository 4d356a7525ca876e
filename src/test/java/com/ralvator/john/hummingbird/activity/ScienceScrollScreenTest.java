/*
 * Starts the scroll screen with Run.start, lets the main looper lay out its RecyclerView, then
 * reads the adapter's size and the first bound row.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.sciencemirror.R;
import com.ralvator.sciencemirror.activitys.TestScrollActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The sciencemirror scroll test screen: its strip shows the 11 adjust steps, each 1/11 of the screen wide, step 0 current. */
@RunWith(RobolectricTestRunner.class)
public class ScienceScrollScreenTest {

    @Test
    public void stripSpreadsTheAdjustStepsOverTheScreen() {
        TestScrollActivity screen = Run.start(TestScrollActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestScrollActivity.class));
        // Without this idle the posted layout may not have run and child 0 would be null.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = screen.findViewById(R.id.scrollRecyclerView);
        View step0 = strip.getChildAt(0);

        assertTrue(strip.getHeight() > 0);
        assertEquals(11, strip.getAdapter().getItemCount());
        // Integer division: a screen 320 px wide gives 320 / 11 = 29 px per step, the remainder
        // dropped.
        assertEquals(screen.getResources().getDisplayMetrics().widthPixels / 11,
                step0.findViewById(R.id.ll_image).getLayoutParams().width);
        assertEquals("0", ((TextView) step0.findViewById(R.id.tv_number)).getText().toString());
    }
}
