package com.ralvator.sciencemirror.activitys;

import com.ralvator.figuredoctor.TestRun;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** The developer register screen: its get-code button has the backend send a code to the screen's phone number. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void getMessageSendsCode() throws Exception {
        RegisterActivityTest screen = Robolectric.buildActivity(RegisterActivityTest.class).setup().get();
        screen.tv_getmessage.performClick();
        TestRun.waitFor(() -> backend.lastCode("13800000000") != null);
    }
}
