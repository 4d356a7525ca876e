package com.ralvator.john.hummingbird.activiteslogins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendStandIn;

/** Account and security of a member logged in by one-tap: change the phone with codes, close the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest {
    private static final String PHONE = "13812345678";
    private Screens screens;
    private BackendStandIn.Member member;
    private AccountAndQulityActivity40 account;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.setQualifiers("+zh-rCN");
        screens = new Screens();
        screens.carrier(PHONE);
        screens.start(LoginByLocalPhoneActivity40.class);
        assertTrue(Screens.await(() -> "1".equals(HawkUtil.getLoginType())));
        member = screens.backend.memberByToken(HawkUtil.getToken2());
        account = screens.start(AccountAndQulityActivity40.class);
        assertEquals("138****5678", ((TextView) account.findViewById(R.id.tvBindPhotStatus)).getText().toString());
    }

    @After
    public void tearDown() {
        screens.close();
    }

    @Test
    public void aWrongCodeIsRefusedAndTheRightOneChangesThePhone() throws Exception {
        account.findViewById(R.id.rlBindingPhone).performClick();
        ValidatePhoneActivity40 validate = (ValidatePhoneActivity40) screens.follow(account);
        validate.findViewById(R.id.tvBtnValidate).performClick();
        assertTrue(Screens.await(() -> screens.backend.lastCode(PHONE) != null));
        String code = screens.backend.lastCode(PHONE);
        ((EditText) validate.findViewById(R.id.etValicode)).setText(code.equals("000000") ? "111111" : "000000");
        validate.findViewById(R.id.tvCommit).performClick();
        String refused = validate.getString(R.string.jj_bind_phone_code_error);
        assertTrue(Screens.await(() -> refused.equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(validate).getNextStartedActivity());

        ((EditText) validate.findViewById(R.id.etValicode)).setText(code);
        validate.findViewById(R.id.tvCommit).performClick();
        assertTrue(Screens.await(validate::isFinishing));
        UpdatePhoneActivity40 update = (UpdatePhoneActivity40) screens.follow(validate);
        ((EditText) update.findViewById(R.id.etNewPhone)).setText("13900001111");
        update.findViewById(R.id.tvBtnValidate).performClick();
        assertTrue(Screens.await(() -> screens.backend.lastCode("13900001111") != null));
        ((EditText) update.findViewById(R.id.etValicode)).setText(screens.backend.lastCode("13900001111"));
        update.findViewById(R.id.tvCommit).performClick();
        assertTrue(Screens.await(update::isFinishing));
        assertEquals("13900001111", member.phoneMobile);
    }

    @Test
    public void aClosedAccountCannotLogInAgain() throws Exception {
        account.findViewById(R.id.rlUnRegisterAccount).performClick();
        LoginUnRegisterActivity40 close = (LoginUnRegisterActivity40) screens.follow(account);
        close.findViewById(R.id.rbSelectedMark).performClick();
        close.findViewById(R.id.tvUnRegister).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.await(close::isFinishing));
        assertTrue(member.closed);
        assertTrue(HawkUtil.getToken2().isEmpty());
        screens.comeBack(account);
        assertTrue(account.isFinishing());

        LoginByLocalPhoneActivity40 again = screens.start(LoginByLocalPhoneActivity40.class);
        assertTrue(Screens.await(() -> "登录失败".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(again.isFinishing());
        assertTrue(HawkUtil.getToken2().isEmpty());
    }
}
