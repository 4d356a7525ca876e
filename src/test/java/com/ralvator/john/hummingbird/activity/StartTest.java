/*
 * Each test starts the launcher under Chinese-locale qualifiers, gives it focus and lets its timer
 * run. It then checks the consent dialog, the consent flag in HawkUtil and the next activity the
 * application started. Without stored consent a WarnningDialog is shown first. With consent the
 * launcher goes on to the science main screen, or to the welcome screen when a welcome picture
 * path is stored.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.dialog.WarnningDialog;
import com.ralvator.library.utils.HawkUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start under the China build: the privacy consent at first start, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void chinaBuild() {
        // The leading plus adds these qualifiers to the current ones; running before each test
        // makes every start see the China build.
        RuntimeEnvironment.setQualifiers("+zh-rCN");
    }

    /** Starts the launcher, gives it window focus and lets its one-second timer run. */
    private SplashActivity start() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.onWindowFocusChanged(true);
        // Sleeping 1500 ms on the real clock and then idling lets a one-second delay pass with
        // half a second spare.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        return splash;
    }

    private Intent nextStarted() {
        // The application shadow records starts from any context, and each call takes the intent
        // it returns off the queue, so the second start in a test sees only its own.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void cancelFinishesWithoutConsent() throws Exception {
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WarnningDialog && dialog.isShowing());
        // The dialog text must name the User Agreement and the Privacy Policy.
        assertTrue(((TextView) dialog.findViewById(R.id.tv_tip_content)).getText().toString().contains(" the User Agreement and Privacy Policy. "));
        dialog.findViewById(R.id.tv_cancel).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(HawkUtil.getAgreenPolicy());
        // Cancel must start no other screen.
        assertNull(nextStarted());
    }

    @Test
    public void confirmStoresConsentAndASecondStartSkipsTheDialog() throws Exception {
        SplashActivity splash = start();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_sure).performClick();
        assertTrue(HawkUtil.getAgreenPolicy());
        assertTrue(splash.isFinishing());
        assertEquals(MainActivityScience.class.getName(), nextStarted().getComponent().getClassName());

        // Clearing the dialog record means a null latest dialog proves the second start showed
        // none.
        ShadowDialog.reset();
        SplashActivity second = start();
        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(second.isFinishing());
        // With consent stored, the second start goes straight to the main screen.
        assertEquals(MainActivityScience.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aStoredWelcomePictureLeadsToTheWelcomeScreen() throws Exception {
        HawkUtil.setAgreenPolicy(true);
        HawkUtil.setWellComePictureUrl("/data/poweron.png");
        start();
        Intent next = nextStarted();
        assertEquals(WellComeActivity.class.getName(), next.getComponent().getClassName());
        // The stored path must be passed on unchanged as the url extra.
        assertEquals("/data/poweron.png", next.getStringExtra("url"));
    }
}
