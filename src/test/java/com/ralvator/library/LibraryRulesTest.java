package com.ralvator.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.orhanobut.hawk.Hawk;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.StringUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LibraryRulesTest {

    @Test
    public void compareAppVersionComparesEachPartAsANumber() {
        assertEquals(1, StringUtil.compareAppVersion("6.10.0", "6.9.9"));
        assertEquals(-1, StringUtil.compareAppVersion("6.4.51", "6.4.52"));
        assertEquals(0, StringUtil.compareAppVersion("6.4", "6.4.0"));
    }

    @Test
    public void logoutClearsTheTokenButKeepsTheConsent() {
        Hawk.init(RuntimeEnvironment.getApplication()).build();
        HawkUtil.setAgreenPolicy(true);
        HawkUtil.setToken2("t-1");
        HawkUtil.setLoginOut();
        assertEquals("", HawkUtil.getToken2());
        assertTrue(HawkUtil.getAgreenPolicy());
    }
}
