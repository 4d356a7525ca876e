/*
 * Tests of the silent account flow on the main screen against the backend that Screens exposes.
 * That backend records each request as "METHOD path" together with its members, tokens, uploaded
 * history and app records. Each test starts MainActivityScience through Screens and polls with
 * Screens.await until the token or an upload appears. Usage rows are saved with LitePal before a
 * later start so that the start uploads them.
 */
package com.ralvator.john.hummingbird.impl2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;

import com.ralvator.john.hummingbird.activiteslogins.Screens;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.db.ConnectActionBean;
import com.ralvator.john.hummingbird.db.UseActionBean;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The silent account: the main screen registers the phone by its MAC, uploads the usage records with its token, and
 * registers again when the network comes up without a token. */
@RunWith(RobolectricTestRunner.class)
public class SilentAccountTest {
    /**
     * A new one is made for each test in setUp and closed in tearDown.
     */
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        screens = new Screens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    /**
     * Saves one connection record through LitePal; the next start of the main screen uploads it to
     * the backend's history.
     */
    private static void saveUse() {
        new ConnectActionBean("h1", "60", "2024-01-01 10:00:00", "2024-01-01 10:01:00", "", "", "p1", "AA:BB:CC:DD:EE:FF",
                "2024-01-01 09:00:00", "1", "4.1", "phone").save();
    }

    @Test
    public void registersByMacOnceThenLogsInWithTheStoredToken() throws Exception {
        screens.start(MainActivityScience.class);
        assertTrue(Screens.await(() -> !HawkUtil.getToken2().isEmpty()));
        String token = HawkUtil.getToken2();
        assertEquals("2", HawkUtil.getLoginType());
        assertTrue(screens.backend.requests.contains("POST api-member/api/members/saveByMac"));
        // One member, created by the MAC registration.
        assertEquals(1, screens.backend.members.size());

        // Clears the log so the check below sees only the second start's requests.
        screens.backend.requests.clear();
        saveUse();
        screens.start(MainActivityScience.class);
        assertTrue(Screens.await(() -> screens.backend.history.size() == 1));
        assertFalse(screens.backend.requests.contains("POST api-member/api/members/saveByMac"));
        assertEquals(token, HawkUtil.getToken2());
        // The uploaded record carries the id of the member that the stored token belongs to.
        assertEquals(screens.backend.members.get(0).id, screens.backend.history.get(0).getLongValue("memberId"));
    }

    @Test
    public void anUploadOfTwentyUseRecordsKeepsTheOthers() throws Exception {
        screens.start(MainActivityScience.class);
        assertTrue(Screens.await(() -> !HawkUtil.getToken2().isEmpty()));
        // Stores 21 records, one more than the 20 that a single upload takes.
        for (int i = 0; i < 21; i++) {
            new UseActionBean("2024-01-01 10:00:00", "2024-01-01 10:01:00", "60").save();
        }
        screens.start(MainActivityScience.class);
        assertTrue(Screens.await(() -> screens.backend.appRecords.size() == 20));
        // The rows that were not uploaded stay in the table.
        assertFalse(LitePal.limit(100).find(UseActionBean.class).isEmpty());
    }

    @Test
    public void aRefusedTokenRegistersByMacAgain() throws Exception {
        screens.start(MainActivityScience.class);
        assertTrue(Screens.await(() -> !HawkUtil.getToken2().isEmpty()));
        String token = HawkUtil.getToken2();
        // Makes the backend refuse the stored token from now on.
        screens.backend.removeToken(token);
        saveUse();
        screens.start(MainActivityScience.class);
        assertTrue(Screens.await(() -> !HawkUtil.getToken2().isEmpty() && !token.equals(HawkUtil.getToken2())));
        // The new token belongs to the same member object, so registering again by MAC reuses the
        // member.
        assertTrue(screens.backend.memberByToken(HawkUtil.getToken2()) == screens.backend.members.get(0));
        // The record sent with the refused token was not stored.
        assertTrue(screens.backend.history.isEmpty());
    }

    @Test
    public void aNetworkComingUpProbesTheServerAndRegistersWithoutAToken() throws Exception {
        screens.start(MainActivityScience.class);
        assertTrue(Screens.await(() -> !HawkUtil.getToken2().isEmpty()));
        // Clears the stored token, so the app has no login when the network comes up.
        HawkUtil.setLoginOut();
        screens.backend.requests.clear();
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(cm).getNetworkCallbacks()) {
            // Calls every registered network callback as if a network had just become available.
            callback.onAvailable(cm.getActiveNetwork());
        }
        assertTrue(Screens.await(() -> !HawkUtil.getToken2().isEmpty()));
        // The first request after the network comes up is the server probe, made before
        // registering.
        assertEquals("GET mng-sys/clear/testConnect", screens.backend.requests.get(0));
        assertTrue(screens.backend.requests.contains("POST api-member/api/members/saveByMac"));
    }
}
