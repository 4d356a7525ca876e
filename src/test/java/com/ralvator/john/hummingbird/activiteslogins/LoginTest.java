/*
 * Drives the login screens through Screens, which owns the BackendStandIn, the started activities
 * and the waiting. Each test starts a screen, clicks through it and waits until the login leaves a
 * token in HawkUtil. It then looks that token up in the backend to check which member it belongs
 * to. One test follows the Mine tab from the web login page to one-tap login once a carrier token
 * is set, one walks the e-mail code flow, and one posts the WeChat success event on the EventBus.
 * setUp builds Screens before any screen starts, and tearDown destroys every screen it started.
 */
package com.ralvator.john.hummingbird.activiteslogins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.BaseWebActivity;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.library.base.BaseConfig;
import com.ralvator.library.constant.EventBusConst;
import com.ralvator.library.constant.EventCenter;
import com.ralvator.library.utils.HawkUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Log in from the Mine page: one-tap through the carrier SDK, or WeChat's answer (event 279); or by e-mail and its code. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        // Runs every test under the Simplified Chinese resource qualifier, so strings such as
        // tab_me_login_tip resolve from that locale.
        RuntimeEnvironment.setQualifiers("+zh-rCN");
        screens = new Screens();
    }

    @After
    public void tearDown() {
        screens.close();
    }

    @Test
    public void oneTapLoginStoresTheTokenAndTheMinePageShowsTheMember() throws Exception {
        MainActivityScience main = screens.start(MainActivityScience.class);
        main.rb_mine.setChecked(true);
        Screens.run(1000);
        TextView alias = main.findViewById(R.id.tv_alias);
        assertEquals(main.getString(R.string.tab_me_login_tip), alias.getText().toString());

        // Empties the queue of activities main started during setup, so the next
        // getNextStartedActivity returns the one this click starts.
        Screens.drain(main);
        main.findViewById(R.id.rl_user_info).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(BaseConfig.login_register, web.getStringExtra("url"));

        // Before a carrier token exists the same click opens the web login page; once it is set,
        // the click is expected to lead to LoginByLocalPhoneActivity40.
        screens.carrier("13812345678");
        main.findViewById(R.id.rl_user_info).performClick();
        assertTrue(screens.follow(main) instanceof LoginByLocalPhoneActivity40);
        // Login type "1" is what the one-tap path is expected to leave in HawkUtil, and the token
        // saved with it must belong to the member with the carrier's phone.
        assertTrue(Screens.await(() -> "1".equals(HawkUtil.getLoginType())));
        assertEquals("13812345678", screens.backend.memberByToken(HawkUtil.getToken2()).phoneMobile);
        // Pausing and resuming main, as when the login screen over it closes, is what lets the
        // alias change from the login tip to the phone number.
        screens.comeBack(main);
        assertTrue(Screens.await(() -> "13812345678".equals(alias.getText().toString())));
    }

    @Test
    public void emailLoginWithTheMailedCode() throws Exception {
        LoginFirstActivity40 first = screens.start(LoginFirstActivity40.class);
        first.findViewById(R.id.ivLoginByEmail2).performClick();
        Activity login = screens.follow(first);
        ((EditText) login.findViewById(R.id.etNewEmail)).setText("ann@mail.example");
        login.findViewById(R.id.tvBtnValidate).performClick();
        // The test types the code the backend recorded last for this address, so it waits until
        // one exists.
        assertTrue(Screens.await(() -> screens.backend.lastCode("ann@mail.example") != null));
        ((EditText) login.findViewById(R.id.etValicode)).setText(screens.backend.lastCode("ann@mail.example"));
        // rbSelectedMark is ticked before tvCommit, and the login screen is expected to finish
        // once the e-mail login succeeds.
        login.findViewById(R.id.rbSelectedMark).performClick();
        login.findViewById(R.id.tvCommit).performClick();
        assertTrue(Screens.await(login::isFinishing));
        assertEquals("ann@mail.example", screens.backend.memberByToken(HawkUtil.getToken2()).email);
    }

    @Test
    public void wechatAnswerLogsIn() throws Exception {
        LoginByLocalPhoneActivity40 login = screens.start(LoginByLocalPhoneActivity40.class);
        assertFalse(login.isFinishing());
        // Starts with an empty token, so the token read after the event can only come from the
        // WeChat login.
        assertTrue(HawkUtil.getToken2().isEmpty());
        // Posting LOGIN_SUCCESS_WX with an auth code plays WeChat's answer; the open login screen
        // has to be subscribed on the EventBus to react to it.
        EventBus.getDefault().post(new EventCenter<>(EventBusConst.LOGIN_SUCCESS_WX, "wx-auth-code"));
        assertTrue(Screens.await(login::isFinishing));
        assertEquals("wx-auth-code", screens.backend.memberByToken(HawkUtil.getToken2()).wechat);
    }
}
