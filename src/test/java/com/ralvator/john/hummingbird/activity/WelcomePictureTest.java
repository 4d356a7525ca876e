/*
 * Robolectric tests of the welcome picture flow against a BackendStandIn started before and
 * stopped after each test, with AppManager's screens finished on both sides. The first test starts
 * the main screen twice to get the portal picture stored as a file, then follows the path from the
 * splash screen into WellComeActivity and a tap on the picture through the main screen to the web
 * screen. The second checks the welcome countdown and its skip button.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvator.john.hummingbird.Host;
import com.ralvator.john.hummingbird.R;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.utils.AppManager;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import standin.backend.BackendStandIn;

@RunWith(RobolectricTestRunner.class)
public class WelcomePictureTest {
    private BackendStandIn backend;

    @Before
    public void start() throws Exception {
        // Finishes screens a previous test left in AppManager so they take no part in this one.
        AppManager.getInstance().finishAllActivity();
        backend = BackendStandIn.start();
    }

    @After
    public void stop() {
        AppManager.getInstance().finishAllActivity();
        backend.stop();
    }

    /**
     * Builds the screen through setup, gives it window focus, then lets Host.run(2500) pass before
     * handing back the controller, which callers tear down.
     */
    private static <T extends android.app.Activity> ActivityController<T> start(Class<T> screen, Intent intent) throws Exception {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        controller.get().onWindowFocusChanged(true);
        Host.run(2500);
        return controller;
    }

    @Test
    public void thePortalPictureIsStoredShownOnTheNextStartAndATapOpensTheGoods() throws Exception {
        start(MainActivityScience.class, null).pause().stop().destroy(); // signs in by the phone's MAC
        // After the first start no picture path is stored yet; only the second start stores one.
        assertEquals("", HawkUtil.getWellComePictureUrl());
        start(MainActivityScience.class, null).pause().stop().destroy(); // with a token it asks the activity portal
        File picture = new File(HawkUtil.getWellComePictureUrl());
        assertTrue(picture.isFile());

        start(SplashActivity.class, null);
        Intent intent = Host.nextScreen(WellComeActivity.class.getName());
        assertEquals(picture.getPath(), intent.getStringExtra("url"));
        WellComeActivity welcome = Robolectric.buildActivity(WellComeActivity.class, intent).setup().get();
        assertNotNull(((ImageView) welcome.findViewById(R.id.iv_content)).getDrawable());
        // The countdown label starts at 4 s, followed by the skip text.
        assertEquals("4s | " + welcome.getString(R.string.wellcom_skip), ((TextView) welcome.findViewById(R.id.tv_time)).getText().toString());

        welcome.findViewById(R.id.iv_content).performClick();
        Intent toMain = Host.nextScreen(MainActivityScience.class.getName());
        // The goods link is BaseConfig.shop_goods followed by 1; it reaches the main screen as
        // saleUrl and from there the web screen as url.
        String goods = BaseConfig.shop_goods + "1";
        assertEquals(goods, toMain.getStringExtra("saleUrl"));
        start(MainActivityScience.class, toMain).pause().stop().destroy();
        assertEquals(goods, Host.nextScreen(BaseWebActivity.class.getName()).getStringExtra("url"));
    }

    @Test
    public void theCountdownEndsInTheMainScreenAndSkipGoesAtOnce() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WellComeActivity.class).putExtras(new Bundle());
        WellComeActivity welcome = Robolectric.buildActivity(WellComeActivity.class, intent).setup().get();
        long started = System.currentTimeMillis();
        assertTrue(Host.run(200, 100, 100, welcome::isFinishing));
        // At least 4000 ms of real time passed before the screen finished, matching the 4 s label.
        assertTrue(System.currentTimeMillis() - started >= 4000);
        // The welcome extras were an empty bundle, so the main screen gets no saleUrl.
        assertNull(Host.nextScreen(MainActivityScience.class.getName()).getExtras().get("saleUrl"));

        welcome = Robolectric.buildActivity(WellComeActivity.class, intent).setup().get();
        // Tapping the timer finishes the screen at once, without waiting for the countdown.
        welcome.findViewById(R.id.rl_timer).performClick();
        assertTrue(welcome.isFinishing());
        assertNotNull(Host.nextScreen(MainActivityScience.class.getName()));
    }
}
