/*
 * Each test starts a BackendStandIn and builds RegisterActivityTest. TestRun.waitFor polls the
 * backend until the condition holds. The first test only needs the backend to have a code for the
 * screen's number. The second test then presses register and checks that the request carries that
 * same code in its verificationcode header.
 */
package com.ralvator.sciencemirror.activitys;

import static org.junit.Assert.assertEquals;

import com.ralvator.figuredoctor.TestRun;
import com.ralvator.john.hummingbird.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.backend.BackendStandIn;

/** The developer register screen: its get-code button has the backend send a code to the screen's phone number, and register sends that code. */
@RunWith(RobolectricTestRunner.class)
public class RegisterScreenTest {
    private BackendStandIn backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend per test, so lastCode and requests hold only this test's traffic.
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
        // The backend has to have a code for the screen's phone number.
        TestRun.waitFor(() -> backend.lastCode("13800000000") != null);
    }

    @Test
    public void registerSendsTheCodeItGot() throws Exception {
        RegisterActivityTest screen = Robolectric.buildActivity(RegisterActivityTest.class).setup().get();
        screen.tv_getmessage.performClick();
        TestRun.waitFor(() -> backend.lastCode("13800000000") != null);
        // The screen gets a second after the code arrives before register is pressed.
        Host.run(1000);
        screen.tv_register.performClick();
        // The test waits until the backend has seen the register call, then compares the header
        // with the code it sent.
        TestRun.waitFor(() -> backend.requests.contains("POST aiot/user"));
        assertEquals(backend.lastCode("13800000000"), backend.lastHeaders.get("verificationcode"));
    }
}
