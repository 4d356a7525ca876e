package com.ralvator.sciencemirror.activitys;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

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
        for (int i = 0; i < 100 && backend.lastCode("13800000000") == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertNotNull(backend.lastCode("13800000000"));
    }
}
