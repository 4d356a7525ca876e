/*
 * Checks that opening My Rights from the Me tab registers the device's rights with the backend
 * under the signed-in member, and that the Me page's rights row then counts 3. A device record is
 * stored before sign-in. The test then waits for that stored record to report its service as sent,
 * and only after that compares member ids.
 */
package com.ralvator.john.hummingbird.activity40;

import static com.ralvator.figuredoctor.TestRun.next;
import static com.ralvator.figuredoctor.TestRun.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.ralvator.figuredoctor.TestRun;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.library.db.YaDangDb;
import com.ralvator.library.utils.HawkUtil;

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
    public void rightsSavedAreCountedOnTheMePage() {
        // an UltraX device activated today, as the device connection stores it
        String uuid = "uuid-ultrax-1";
        // The activation time is built from LocalDate.now(), so the record is dated whatever day
        // the test runs, at 00:01:01.
        HawkUtil.setYaDangProducts50(new YaDangDb("UltraX-004321", uuid, LocalDate.now() + " 00:01:01"));
        TestRun.signIn(backend);
        MainActivityScience main = TestRun.main();
        main.findViewById(R.id.rb_mine).performClick();
        waitFor(() -> main.findViewById(R.id.llMyRights) != null);
        main.findViewById(R.id.llMyRights).performClick();
        next(YaDangRightsActivity40.class);
        waitFor(() -> HawkUtil.getYaDangProducts50().isHaveSendService());
        // The privilege the backend holds for this uuid must name the member whose token the app
        // stored at sign-in.
        assertEquals(backend.memberByToken(HawkUtil.getToken2()).id, backend.privileges.get(uuid).getLongValue("memberId"));

        // the Me page, shown again, counts the return and the quality right in its rights row
        main.findViewById(R.id.tv_album).performClick();
        // Leaving the Me tab and coming back to it shows the page again before the rights count is
        // read.
        main.findViewById(R.id.tv_about).performClick();
        TextView count = main.findViewById(R.id.tv4Rights);
        waitFor(() -> "3".contentEquals(count.getText()));
    }
}
