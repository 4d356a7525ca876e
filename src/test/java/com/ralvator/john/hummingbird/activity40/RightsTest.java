package com.ralvator.john.hummingbird.activity40;

import static com.ralvator.figuredoctor.TestRun.next;
import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertEquals;

import com.ralvator.figuredoctor.TestRun;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.api.AuthInfo2Api;
import com.ralvator.john.hummingbird.impl2.YaDangImpl;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.db.YaDangDb;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.HawkUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class RightsTest {
    private BackendStandIn backend;
    private Integer count;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        TestRun.close();
        EventBus.getDefault().unregister(this);
        backend.stop();
    }

    /** YaDangImpl posts the number of rights the backend lists for the device. */
    @Subscribe
    public void onEvent(EventCenter<Integer> e) {
        if (e.getEventCode() == 656) {
            count = e.getData();
        }
    }

    private int listRights(YaDangRightsActivity40 rights) {
        count = null;
        new YaDangImpl(rights).getYaDangList();
        waitFor(() -> count != null);
        return count;
    }

    @Test
    public void rightsSavedAreListedAndDeletedOneIsGone() {
        // an UltraX device activated today, as the device connection stores it
        String uuid = "uuid-ultrax-1";
        HawkUtil.setYaDangProducts50(new YaDangDb("UltraX-004321", uuid, LocalDate.now() + " 00:01:01"));
        TestRun.signIn(backend);
        MainActivityScience main = TestRun.main();
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> main.findViewById(R.id.llMyRights) != null);
        main.findViewById(R.id.llMyRights).performClick();
        YaDangRightsActivity40 rights = next(YaDangRightsActivity40.class);
        waitFor(() -> HawkUtil.getYaDangProducts50().isHaveSendService());
        assertEquals(backend.memberByToken(HawkUtil.getToken2()).id, backend.privileges.get(uuid).getLongValue("memberId"));
        // the return and the quality right
        assertEquals(3, listRights(rights));

        Httpbuild2.httpBuild.createApi(AuthInfo2Api.class).deleteUserRightItem(uuid, "return").blockingFirst();
        assertEquals(2, listRights(rights));
    }
}
