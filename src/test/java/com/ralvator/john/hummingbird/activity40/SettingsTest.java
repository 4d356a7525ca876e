/*
 * Drives the settings screen and two app routes with the app signed in. setUp adds the zh-rCN
 * resource qualifier, gives the phone a carrier number, starts the one-tap login screen and waits
 * for stored login type "1", so every test begins signed in. Each test then starts its own
 * MineSetActivity40, or navigates by route. It checks what the screen shows, which requests and
 * uploads reach the backend held by Screens, and what is left in the stored preferences.
 */
package com.ralvator.john.hummingbird.activity40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activiteslogins.LoginByLocalPhoneActivity40;
import com.ralvator.john.hummingbird.activiteslogins.Screens;
import com.ralvator.john.hummingbird.activity.PrivacyRightSetActivity;
import com.ralvator.john.hummingbird.dialog.DownLoadApkDialog;
import com.ralvator.library.utils.HawkUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings of a member logged in by one-tap: version check and update, logout, the five-tap log upload, routes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private Screens screens;

    @Before
    public void setUp() throws Exception {
        RuntimeEnvironment.setQualifiers("+zh-rCN");
        screens = new Screens();
        screens.carrier("13812345678");
        screens.start(LoginByLocalPhoneActivity40.class);
        // Login completes asynchronously; if the login type never becomes "1" within
        // Screens.await, setUp fails before any test runs.
        assertTrue(Screens.await(() -> "1".equals(HawkUtil.getLoginType())));
    }

    @After
    public void tearDown() {
        screens.close();
    }

    @Test
    public void theVersionCheckOffersTheUpdateOnlyForANewerVersion() throws Exception {
        MineSetActivity40 set = screens.start(MineSetActivity40.class);
        // With no newer software published, the new-version marker may be gone or invisible, so
        // only VISIBLE is ruled out.
        assertNotEquals(View.VISIBLE, set.findViewById(R.id.viewNewAppVersion).getVisibility());
        set.findViewById(R.id.llAppVersion).performClick();
        assertTrue(Screens.await(() -> set.getString(R.string.youre_up_to_date).equals(ShadowToast.getTextOfLatestToast())));
        assertNull(ShadowDialog.getLatestDialog());

        // Once version 6.4.100 is published with a 4096-byte package, it is a second, newly
        // started screen that must show the marker and offer the download dialog.
        screens.backend.setSoftware("bebird.android", "6.4.100", "", new byte[4096]);
        MineSetActivity40 again = screens.start(MineSetActivity40.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.viewNewAppVersion).getVisibility());
        again.findViewById(R.id.llAppVersion).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof DownLoadApkDialog && dialog.isShowing());
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        // progressInt reaching 100 marks a finished download, and the request log shows the
        // package was fetched by a name built from the software id and version.
        assertTrue(Screens.await(() -> ((DownLoadApkDialog) dialog).progressInt == 100));
        assertTrue(screens.backend.requests.contains("GET sys-attach/apk/bebird.android-6.4.100.apk"));
    }

    @Test
    public void anUpdateFileTheServerLacksFailsTheDownload() throws Exception {
        // Publishing 6.4.101 with a null package leaves the request with no file behind it, so the
        // dialog's progress ends at -1 instead of 100.
        screens.backend.setSoftware("bebird.android", "6.4.101", "", null);
        MineSetActivity40 set = screens.start(MineSetActivity40.class);
        set.findViewById(R.id.llAppVersion).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.versionchecklib_version_dialog_commit).performClick();
        assertTrue(Screens.await(() -> ((DownLoadApkDialog) dialog).progressInt == -1));
        assertTrue(screens.backend.requests.contains("GET sys-attach/apk/bebird.android-6.4.101.apk"));
    }

    @Test
    public void logoutClearsTheMembersToken() throws Exception {
        String token = HawkUtil.getToken2();
        MineSetActivity40 set = screens.start(MineSetActivity40.class);
        set.findViewById(R.id.tvLoginOut).performClick();
        // The cancel button's text is checked to be "Cancel" even with the zh-rCN qualifier in
        // force.
        assertEquals("Cancel", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        assertTrue(Screens.await(set::isFinishing));
        // After the logout is confirmed, the stored token must differ from the one read at the
        // start, and both stored flags must read true.
        assertNotEquals(token, HawkUtil.getToken2());
        assertTrue(HawkUtil.getLoginMacOrNone());
        assertTrue(HawkUtil.getAgreenPolicy());
    }

    @Test
    public void fiveTapsUploadTheLog() throws Exception {
        MineSetActivity40 set = screens.start(MineSetActivity40.class);
        for (int i = 0; i < 5; i++) {
            set.findViewById(R.id.tvCopyRight).performClick();
        }
        assertTrue(Screens.await(() -> !screens.backend.uploads.isEmpty()));
        assertEquals("androidlogfiles", screens.backend.uploads.get(0).getString("attachType"));
    }

    @Test
    public void theRoutesReachTheirScreens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Each navigation is followed by Screens.run so that its start is queued before the next
        // started activity is read, which keeps the privacy intent and the login intent in that
        // order.
        ARouter.getInstance().build("/app/activity/privacyRightAc").navigation();
        Screens.run(300);
        Intent privacy = shadowOf(app).getNextStartedActivity();
        ARouter.getInstance().build("/app/activiteslogins/LoginByLocalPhoneActivity40").navigation();
        Screens.run(300);
        Intent login = shadowOf(app).getNextStartedActivity();
        assertEquals(PrivacyRightSetActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(LoginByLocalPhoneActivity40.class.getName(), login.getComponent().getClassName());
    }
}
