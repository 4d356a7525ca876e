/*
 * Runs the e-mail register and password login flow against a BackendStandIn that is started before
 * and stopped after each test, with the Run helpers starting screens, following started ones and
 * waiting. The register screen opens over the login screen, and the same login screen object is
 * used again after registration, so both stay alive for the whole test.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.backend.BackendStandIn;

/** The earlier account screens: register by e-mail from the login screen, then log in with the password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private static final String EMAIL = "ann@mail.example";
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
    public void registerThenLogIn() throws Exception {
        LoginByAccountActivity login = Run.start(LoginByAccountActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LoginByAccountActivity.class));
        login.tv_login_by_short_message.performClick();
        RegisterAndResetActivity register = (RegisterAndResetActivity) Run.follow(login);
        register.et_email.setText(EMAIL);
        register.register_get_validate_code.performClick();
        // The code button disables itself while counting down; its label then reads Resend (60s)
        // or Resend (61s), since the pattern accepts either second.
        Run.waitFor(() -> !register.register_get_validate_code.isEnabled());
        assertTrue(register.register_get_validate_code.getText().toString().matches("Resend \\(6[01]s\\)"));
        // The code typed is the one the backend recorded last for this address.
        register.et_valid_code.setText(backend.lastCode(EMAIL));
        register.password_first.setText("secret12");
        register.password_second.setText("secret12");
        register.tv_policy.findViewById(R.id.cb_agreement).performClick();
        register.tv_register.performClick();
        Run.waitFor(() -> !HawkUtil.getToken2().isEmpty());
        assertEquals(EMAIL, backend.memberByToken(HawkUtil.getToken2()).email);

        // Logging out first means the token checked at the end comes from the password login and
        // not from the registration.
        HawkUtil.setLoginOut();
        login.et_email.setText(EMAIL);
        login.login_password.setText("secret12");
        login.policy_view.findViewById(R.id.cb_agreement).performClick();
        login.tv_login.performClick();
        // The login screen is expected to finish when the password login succeeds.
        Run.waitFor(login::isFinishing);
        assertEquals(EMAIL, backend.memberByToken(HawkUtil.getToken2()).email);
    }
}
