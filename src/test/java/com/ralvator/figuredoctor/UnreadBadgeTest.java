package com.ralvator.figuredoctor;

import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class UnreadBadgeTest {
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

    /** The unread badge of the Mine page's row named by text, or "" while it shows none. */
    private static String badge(MainActivityScience main, int text) {
        RecyclerView[] lists = {main.findViewById(com.ralvator.john.hummingbird.R.id.recyclerview_tools),
                main.findViewById(com.ralvator.john.hummingbird.R.id.recyclerViewShop)};
        for (RecyclerView list : lists) {
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                TextView name = row.findViewById(com.ralvator.john.hummingbird.R.id.tv_content);
                TextView num = row.findViewById(com.ralvator.john.hummingbird.R.id.tvUnReadNum2);
                if (name.getText().toString().equals(main.getString(text))) {
                    return num.getVisibility() == View.VISIBLE ? num.getText().toString() : "";
                }
            }
        }
        return "";
    }

    @Test
    public void unreadCountsShowAsTheMinePagesBadges() {
        // the ear evaluation row is offered in Chinese, after a device that supports it was connected
        RuntimeEnvironment.setQualifiers("+zh-rCN");
        HawkUtil.setShowFigureDoctorTime(1);
        BackendStandIn.Member me = TestRun.signIn(backend);
        backend.addMessage(me, "ctm");
        backend.addMessage(me, "ctm");
        backend.reports.add(new JSONObject().fluentPut("id", "r1").fluentPut("memberId", me.id).fluentPut("state", 0));
        backend.answerReport("r1", false);

        MainActivityScience main = TestRun.main();
        main.findViewById(com.ralvator.john.hummingbird.R.id.rb_mine).performClick();
        waitFor(() -> badge(main, com.ralvator.john.hummingbird.R.string.service_online).equals("2")
                && badge(main, com.ralvator.john.hummingbird.R.string.figure_doctor_ear_canal_valuate).equals("1"));
        // the main screen's badge shows the total, and the chosen tab's label is in the chosen colour
        TextView total = main.findViewById(com.ralvator.john.hummingbird.R.id.tv_service_msgn);
        waitFor(() -> total.getVisibility() == View.VISIBLE && total.getText().toString().equals("3"));
        TextView mine = main.findViewById(com.ralvator.john.hummingbird.R.id.tv_about);
        assertEquals(main.getColor(com.ralvator.john.hummingbird.R.color.btn_background2), mine.getCurrentTextColor());
    }
}
