/*
 * Drives a first start across three screens with the shared Run helpers: the consent click stores
 * the flag in HawkUtil, Run.follow starts whatever screen the consent screen launched (the
 * introduction), and repeated taps on its Next control page through a ViewPager2 until a last tap
 * finishes it and starts the login screen.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.viewpager2.widget.ViewPager2;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activiteslogins.LoginFirstActivity40;
import com.ralvator.john.hummingbird.activity40.IntroduceActivity40;
import com.ralvator.library.utils.HawkUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The first start of another version: consent, three introduction pages, then the login choices. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {

    @Test
    public void consentAndThreePagesLeadToLogin() throws Exception {
        PrivacyAgreenActivity40 privacy = Run.start(PrivacyAgreenActivity40.class,
                new Intent(RuntimeEnvironment.getApplication(), PrivacyAgreenActivity40.class));
        privacy.findViewById(R.id.tvAgreenPrivacy).performClick();
        assertTrue(HawkUtil.getAgreenPolicy());

        IntroduceActivity40 intro = (IntroduceActivity40) Run.follow(privacy);
        ViewPager2 pager = intro.findViewById(R.id.viewPager2);
        // Two taps move the pager from page 0 to pages 1 and 2; each tap waits for the new page
        // and an idle scroll state, so the next tap does not land mid-animation.
        for (int page = 1; page <= 2; page++) {
            intro.findViewById(R.id.rlNext).performClick();
            // The lambda needs an effectively final copy of the loop counter.
            int shown = page;
            Run.waitFor(() -> pager.getCurrentItem() == shown && pager.getScrollState() == ViewPager2.SCROLL_STATE_IDLE);
        }
        // On the last page (index 2) Next no longer pages but finishes the screen and starts the
        // login screen.
        intro.findViewById(R.id.rlNext).performClick();
        assertTrue(intro.isFinishing());
        assertTrue(Run.follow(intro) instanceof LoginFirstActivity40);
    }
}
