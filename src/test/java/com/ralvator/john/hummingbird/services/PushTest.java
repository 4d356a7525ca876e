/*
 * Checks the push receiver through a broadcast with the action that a JPush message uses,
 * addressed to the app's package by category. An unopened push only raises
 * JPushMyMessageReceiver's message count by one. A tapped push asks for the main screen, and the
 * main screen then opens the web screen at the push's jump address. Both ways are checked: with
 * the main screen running, where the intent arrives through newIntent, and with the main screen
 * built fresh from that intent.
 */
package com.ralvator.john.hummingbird.services;

import static org.junit.Assert.*;

import android.content.Intent;

import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.AppManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class PushTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // A BackendStandIn per test, which the app's requests reach while the screens run.
        backend = BackendStandIn.start();
    }

    @After
    public void stop() {
        // Every activity that is still open is finished first, then the backend goes down.
        AppManager.getInstance().finishAllActivity();
        backend.stop();
    }

    /** The push service hands a notification to the app's receiver, as the JPush stand-in says. */
    private static void push(String extras, boolean opened) {
        // The extras carry the push's JSON; opened tells whether the user tapped the notification.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("cn.jpush.android.intent.RECEIVE_MESSAGE")
                .addCategory(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("notificationExtras", extras).putExtra("opened", opened));
    }

    @Test
    public void aTappedPushOpensItsJumpAddressFromTheMainScreenRunningOrNot() throws Exception {
        ActivityController<MainActivityScience> main = Robolectric.buildActivity(MainActivityScience.class).setup();
        // The main screen is told that it has window focus, and then it gets time to finish
        // starting.
        main.get().onWindowFocusChanged(true);
        Host.run(1000);
        // The count is read first, so the check below compares against it instead of against a
        // fixed number.
        int count = JPushMyMessageReceiver.getMsgNum();
        String address = Httpbuild2.getWebBaseUrl() + "#/pages/customer/index?id=7";
        // A push of type im whose jump address is a page under the app's web base URL.
        String extras = "{\"pushType\":\"im\",\"jumpAddress\":\"" + address + "\"}";
        push(extras, false);
        Host.run(200);
        // A push that was not tapped only adds one to the message count.
        assertEquals(count + 1, JPushMyMessageReceiver.getMsgNum());

        push(extras, true);
        Host.run(200);
        // A tapped push has to start the main screen first.
        Intent toMain = Host.nextScreen(MainActivityScience.class.getName());
        assertNotNull(toMain);
        // With the main screen already running, its intent arrives through onNewIntent, and this
        // must open the web screen.
        main.newIntent(toMain);
        Intent web = Host.nextScreen(BaseWebActivity.class.getName());
        assertNotNull(web);
        assertEquals(address, web.getStringExtra("url"));
        main.pause().stop().destroy();

        main = Robolectric.buildActivity(MainActivityScience.class, toMain).setup(); // tapped while the app was closed
        // A screen started from cold gets a longer wait than a running one before its web screen
        // is checked.
        Host.run(3500);
        assertEquals(address, Host.nextScreen(BaseWebActivity.class.getName()).getStringExtra("url"));
        main.pause().stop().destroy();
    }
}
