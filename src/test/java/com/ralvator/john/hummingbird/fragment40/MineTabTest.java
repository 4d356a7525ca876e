/*
 * Checks the Mine tab of the main screen under the UltraX skin. It opens the tab, then reads the
 * logged-out alias text, the texts in the tool and help lists, the rights row's colour and the
 * last tool row's divider. Clicking that last row must start MineSetActivity40.
 */
package com.ralvator.john.hummingbird.fragment40;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.activity.MainActivityScience;
import com.ralvator.john.hummingbird.activity40.MineSetActivity40;
import com.ralvator.library.skins.SkinManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The Mine tab of the main screen in the UltraX skin: the logged-out header, the rights row, the tool list and the help list. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {

    /**
     * Collects the text of every TextView, subclasses included, depth first, into the given list
     * and returns that same list; a TextView's own children are not searched.
     */
    private static List<String> texts(View v, List<String> into) {
        if (v instanceof TextView) {
            into.add(((TextView) v).getText().toString());
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), into);
            }
        }
        return into;
    }

    @Test
    public void theMineTabShowsItsListsAndSettingsOpensTheSettingsScreen() {
        // The skin is chosen before the activity is built, so the screen is created under UltraX,
        // which the colour check relies on.
        SkinManager.getInstance().switchToUltraX();
        ActivityController<MainActivityScience> main = Robolectric.buildActivity(MainActivityScience.class).setup();
        MainActivityScience activity = main.get();
        activity.findViewById(R.id.tv_about).performClick();
        // Runs the posted work that shows the Mine tab before its views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(activity.getString(R.string.tab_me_login_tip), ((TextView) activity.findViewById(R.id.tv_alias)).getText().toString());
        RecyclerView tools = activity.findViewById(R.id.recyclerview_tools);
        RecyclerView help = activity.findViewById(R.id.recyclerViewShop);
        assertTrue(texts(help, new ArrayList<>()).contains(activity.getString(R.string.mine_use_videos)));
        List<String> toolTexts = texts(tools, new ArrayList<>());
        assertTrue(toolTexts.contains(activity.getString(R.string.set_set)));
        // the rights row follows the UltraX skin; the last row, Settings, draws no divider
        assertEquals(activity.getColor(R.color.gray_f1), ((TextView) activity.findViewById(R.id.tvMyRights)).getCurrentTextColor());
        // The last child of the list is the Settings row; its divider is hidden.
        assertEquals(View.GONE, tools.getChildAt(tools.getChildCount() - 1).findViewById(R.id.viewBottomLine).getVisibility());

        tools.getChildAt(tools.getChildCount() - 1).performClick();
        assertEquals(MineSetActivity40.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The activity is destroyed here because the class has no teardown.
        main.pause().stop().destroy();
    }
}
