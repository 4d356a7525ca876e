/*
 * Starts SettingPersonActivity, follows rl_language into LanguageActivity and picks the second
 * row. It then checks the stored code, the application's first locale and the resolved language
 * string. The choice changes the application's resources, which outlive the screens, so tearDown
 * calls applyLanguage again with an empty code after every test.
 */
package com.ralvator.john.hummingbird.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.ralvator.john.hummingbird.R;
import com.ralvator.library.utils.HawkUtil;
import com.ralvator.library.utils.LanguageUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

/** Choose the app's language in the personal settings. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        LanguageUtil.applyLanguage(app, "");
    }

    @Test
    public void theChosenLanguageIsStoredAndTheAppUsesIt() throws Exception {
        SettingPersonActivity settings = Run.start(SettingPersonActivity.class, new Intent(app, SettingPersonActivity.class));
        settings.findViewById(R.id.rl_language).performClick();
        LanguageActivity language = (LanguageActivity) Run.follow(settings);
        // The test waits for the view holder at position 1, since the list binds its rows after
        // the screen starts.
        Run.waitFor(() -> language.recyclerview.findViewHolderForAdapterPosition(1) != null);

        language.recyclerview.findViewHolderForAdapterPosition(1).itemView.performClick();
        // Row 1 is expected to give the code zh-rcn, the Simplified Chinese locale and the
        // matching language string.
        assertEquals("zh-rcn", HawkUtil.getCurrentSelectLanguage());
        assertEquals(Locale.SIMPLIFIED_CHINESE, app.getResources().getConfiguration().getLocales().get(0));
        assertEquals("zh-rcn", app.getString(R.string.language));
    }
}
