package com.ralvator.john.hummingbird.activity40;

import static com.ralvator.figuredoctor.TestRun.next;
import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.figuredoctor.TestRun;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.adapter40.HealthKnowledgeBaseAdapter;
import com.ralvator.john.hummingbird.broadcast.ConnectInternetUtils;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class HealthTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        TestRun.close();
        backend.stop();
    }

    @Test
    public void knowledgeBasePagesThroughTheStandInsEntries() {
        // Nine entries, Entry 0 to Entry 8, with 0 and 1 alternating as the second argument.
        for (int i = 0; i < 9; i++) {
            backend.addKnowledge("Entry " + i, i % 2);
        }
        TestRun.signIn(backend);
        MainActivityScience main = TestRun.main();
        // the Mine page lists "Health" once the backend's switch turned the module on
        waitFor(() -> ConnectInternetUtils.getHasInternet() && HawkUtil.getHealthStatus());
        main.findViewById(R.id.rb_mine).performClick();
        // The Mine page's tool list may appear only after the tab switch, hence the wait.
        waitFor(() -> main.findViewById(R.id.recyclerview_tools) != null);
        RecyclerView tools = main.findViewById(R.id.recyclerview_tools);
        // The tool whose label is the Health tab name is the one tapped, wherever it sits in the
        // list.
        for (int i = 0; i < tools.getChildCount(); i++) {
            TextView name = tools.getChildAt(i).findViewById(R.id.tv_content);
            if (name.getText().toString().equals(main.getString(R.string.main_tab_health))) {
                tools.getChildAt(i).performClick();
            }
        }
        HealthActivity50 health = next(HealthActivity50.class);
        RecyclerView list = health.findViewById(R.id.rv);
        waitFor(() -> list.getAdapter() instanceof HealthKnowledgeBaseAdapter);
        HealthKnowledgeBaseAdapter adapter = (HealthKnowledgeBaseAdapter) list.getAdapter();
        // The first page holds ten entries with the last added, Entry 8, on top, and the no-more
        // footer stays hidden.
        assertEquals(10, adapter.getData().size());
        assertEquals("Entry 8", adapter.getData().get(0).getTitle());
        assertEquals(View.GONE, health.findViewById(R.id.llNoMore).getVisibility());

        NestedScrollView scroll = health.findViewById(R.id.scrollView);
        // The test waits until the content is taller than the view before jumping to the content's
        // full height.
        waitFor(() -> scroll.canScrollVertically(1));
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // at the end of the list the user pulls up to load more
        View refresh = health.findViewById(R.id.refreshLayout);
        // A drag upward from y 900 to 400 at x 360 on the refresh layout, with the list already at
        // its end.
        for (int[] e : new int[][] {{MotionEvent.ACTION_DOWN, 900}, {MotionEvent.ACTION_MOVE, 700},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(0, 0, e[0], 360, e[1], 0));
        }
        // After the load the list holds twelve entries and the no-more footer shows.
        waitFor(() -> adapter.getData().size() == 12);
        assertEquals(View.VISIBLE, health.findViewById(R.id.llNoMore).getVisibility());
    }

    @Test
    public void showsTheNoNetworkViewWhenTheStandInIsDown() {
        backend.stop();
        HealthActivity50 health = Robolectric.buildActivity(HealthActivity50.class,
                new Intent(RuntimeEnvironment.getApplication(), HealthActivity50.class)).setup().get();
        waitFor(() -> health.findViewById(R.id.noNetworkView).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, health.findViewById(R.id.llContentBox).getVisibility());
    }
}
