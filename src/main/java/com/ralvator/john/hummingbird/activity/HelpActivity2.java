/*
 * Shows a help screen of frequently asked questions, split into category pages in a ViewPager with
 * a RadioGroup tab bar above it. Each page is a HelpFragment given a list of JSONObjects, each
 * holding a question under "parent" and its answer under "child". The entries are picked by
 * switching on the current product id from HawkUtil, and each is read from string resources. A
 * return-products page and its tab exist only when the language resource equals "zh-rcn", which
 * gives 5 pages instead of 4 and shifts the index of the last page. Two listeners keep the checked
 * tab and the current page in step in both directions.
 */
package com.ralvator.john.hummingbird.activity;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.john.hummingbird.R;
import com.ralvator.john.hummingbird.adapter.HelpAdapter;
import com.ralvator.john.hummingbird.fragments.HelpFragment;
import com.ralvator.library.activitys.BaseActivity;
import com.ralvator.library.adapters.MyPagerAdapter;
import com.ralvator.library.adapters.VideoGroupModel;
import com.ralvator.library.utils.HawkUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有常见问题的页面
 */
public class HelpActivity2 extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Tab bar whose checked button follows the pager's current page, and the other way round,
     * through onCheckedChanged and the page-change listener.
     */
    @BindView(R.id.rg_tab)
    public RadioGroup rg_tab;
    @BindView(R.id.cb_stick)
    public RadioButton cb_stick;
    @BindView(R.id.cb_foundation)
    public RadioButton cb_foundation;
    @BindView(R.id.cb_parts)
    public RadioButton cb_parts;

    @BindView(R.id.cb_return_product)
    public RadioButton cb_return_product;

    @BindView(R.id.cb_other)
    public RadioButton cb_other;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    /**
     * One fragment per category, each built once in getFragments; returnFragment stays null when
     * the language is not "zh-rcn".
     */
    private HelpFragment stickFragment, foundationFragment, partFragemt, returnFragment, otherFragment;
    private HelpAdapter helpAdapter;
    /**
     * Current product id that every init method switches on; it starts as "" and is replaced in
     * initActivity. A null value would make those string switches throw NullPointerException.
     */
    private String productId = "";

    private MyPagerAdapter myPagerAdapter;

    /**
     * Null until initActivity assigns it, and the init methods dereference it, so it must be set
     * before getFragments runs.
     */
    Resources resources = null;

    /**
     * Starts this screen through the caller's BaseActivity.startActivity overload, passing null as
     * the first argument.
     */
    public static void open(BaseActivity context) {
        context.startActivity(null, HelpActivity2.class);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help2;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideNavigationWhiteBackground(activity);
    }

    @Override
    public void initActivity(Bundle savedInstanceState) {
        setTitleBar(true, getResources().getString(R.string.home_questions), true, true);
        // Hides the return-products tab outside "zh-rcn" so the tab bar matches the page list,
        // which leaves that page out under the same check.
        if ("zh-rcn".equals(getResources().getString(R.string.language))) {
            cb_return_product.setVisibility(View.VISIBLE);
        } else {
            cb_return_product.setVisibility(View.GONE);
        }
        // Any failure here leaves the spacer's height as the layout set it: a missing view throws
        // NullPointerException, and params that are not LinearLayout.LayoutParams throw
        // ClassCastException. The empty catch swallows both.
        try {
            View view_top_status = findViewById(R.id.view_top_status);
            ViewGroup.LayoutParams layoutParams = view_top_status.getLayoutParams();
            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) layoutParams;
            // Sets the top spacer to the height returned by getStatusBarHeight.
            layoutParams1.height = getStatusBarHeight();
        } catch (Exception e) {
        }
        setTitleBold();
        // Must run before getFragments, because the init methods build their entries from this id.
        productId = HawkUtil.getCurrentProductId();
        // Assigned before the adapter is built on the next lines, because the init methods called
        // from getFragments read this field.
        resources = getResources();

        // The group-model list and the fragment list are built under the same language check, so
        // their lengths match, 5 or 4.
        myPagerAdapter = new MyPagerAdapter(getSupportFragmentManager(), (ArrayList) getVideoGroupModels(), getFragments());
        viewPager.setAdapter(myPagerAdapter);
    }

    /**
     * Appended to on each getFragments call, and here that method is called once, from
     * initActivity. The order of appends sets each category's page index.
     */
    ArrayList<Fragment> listFragments = new ArrayList<>();

    /**
     * 获取Fragment
     */
    protected List<Fragment> getFragments() {
        // Page order is stick 0, foundation 1, parts 2, then return 3 and other 4 under "zh-rcn",
        // or other 3 otherwise. Both listeners hard-code these indices.
        stickFragment = new HelpFragment(initStick());
        listFragments.add(stickFragment);

        foundationFragment = new HelpFragment(initFoundation());
        listFragments.add(foundationFragment);

        partFragemt = new HelpFragment(initParts());
        listFragments.add(partFragemt);
        // This is the same language check used for the tab's visibility and in
        // getVideoGroupModels, so the page exists only when its tab is shown.
        if ("zh-rcn".equals(getResources().getString(R.string.language))) {
            returnFragment = new HelpFragment(init_return_products());
            listFragments.add(returnFragment);
        }

        otherFragment = new HelpFragment(initOther());
        listFragments.add(otherFragment);

        return listFragments;
    }

    @Override
    public void initListener() {
        // Tab-to-page sync is set here, and the listener below handles page-to-tab.
        rg_tab.setOnCheckedChangeListener(this);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Maps a swiped-to page index back to its tab. Checking a RadioButton in the group
                // fires onCheckedChanged, which finds the pager already on that index and does not
                // move it.
                switch (position) {
                    case 0:
                        cb_stick.setChecked(true);
                        break;
                    case 1:
                        cb_foundation.setChecked(true);
                        break;
                    case 2:
                        cb_parts.setChecked(true);
                        break;
                    case 3:
                        // Index 3 is the return-products page under "zh-rcn" and the other page
                        // otherwise, because the return page is only inserted in the first case.
                        if ("zh-rcn".equals(getResources().getString(R.string.language))) {
                            cb_return_product.setChecked(true);
                        } else {
                            cb_other.setChecked(true);
                        }
                        break;
                    // Only reachable under "zh-rcn", where a fifth page exists.
                    case 4:
                        cb_other.setChecked(true);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }


    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkID) {
        // Maps a checked tab to its page index. Each branch compares against getCurrentItem first,
        // so a check that came from a swipe does not call setCurrentItem again.
        switch (checkID) {
            case R.id.cb_stick:
                if (viewPager.getCurrentItem() != 0) {
                    viewPager.setCurrentItem(0);
                }
                break;
            case R.id.cb_foundation:
                if (viewPager.getCurrentItem() != 1) {
                    viewPager.setCurrentItem(1);
                }
                break;
            case R.id.cb_parts:
                if (viewPager.getCurrentItem() != 2) {
                    viewPager.setCurrentItem(2);
                }
                break;

            case R.id.cb_return_product:
                if (viewPager.getCurrentItem() != 3) {
                    viewPager.setCurrentItem(3);
                }
                break;

            case R.id.cb_other:
                // The other tab points at index 4 when the return page is present and at index 3
                // when it is left out. For example, outside "zh-rcn" the pages are stick,
                // foundation, parts, other, so other is 3.
                if ("zh-rcn".equals(getResources().getString(R.string.language))) {
                    if (viewPager.getCurrentItem() != 4) {
                        viewPager.setCurrentItem(4);
                    }
                } else {
                    if (viewPager.getCurrentItem() != 3) {
                        viewPager.setCurrentItem(3);
                    }
                }
                break;
        }
    }

    /**
     * Keys under which every entry stores its question (PARENT) and its answer (CHILD).
     */
    private final String PARENT = "parent";
    private final String CHILD = "child";


    private List<JSONObject> init_return_products() {
        List<JSONObject> helpModels = new ArrayList<>();


        // Returns one entry under "zh-rcn" and an empty list otherwise; getFragments only calls
        // this under "zh-rcn".
        if ("zh-rcn".equals(getResources().getString(R.string.language))) {
            JSONObject objectQ2 = new JSONObject();
            String questions6 = resources.getString(R.string.use_help_rerurn_q);
            String answers6 = resources.getString(R.string.use_help_rerurn_a);
            objectQ2.put(PARENT, questions6);
            objectQ2.put(CHILD, answers6);
            helpModels.add(objectQ2);
        }

        return helpModels;
    }


    /**
     * Always returns four entries, in a fixed order, whatever the product id.
     */
    private List<JSONObject> initOther() {
        List<JSONObject> helpModels = new ArrayList<>();

        JSONObject object0 = new JSONObject();
        String questions0 = resources.getString(R.string.use_other_tohot_q);
        String answers0 = resources.getString(R.string.use_other_tohot_a);
        object0.put(PARENT, questions0);
        object0.put(CHILD, answers0);
        helpModels.add(object0);

        JSONObject object1 = new JSONObject();
        String questions1 = resources.getString(R.string.use_other_no_wifi_q);
        String answers1 = resources.getString(R.string.use_other_no_wifi_a);
        object1.put(PARENT, questions1);
        object1.put(CHILD, answers1);
        helpModels.add(object1);

        JSONObject object2 = new JSONObject();
        String questions2 = resources.getString(R.string.use_other_app_except_q);
        String answers2 = resources.getString(R.string.use_other_app_except_a);
        object2.put(PARENT, questions2);
        object2.put(CHILD, answers2);
        helpModels.add(object2);

        JSONObject object3 = new JSONObject();
        String questions3 = resources.getString(R.string.use_other_products_differents_q);
        String answers3 = resources.getString(R.string.use_other_products_differents_a);
        String answers4 = "";

        // Only ids "18", "20" and "22" add a model-specific paragraph. Any other id leaves
        // answers4 as "", so the joined answer ends in a bare newline.
        switch (productId) {
            case "18":
                answers4 = getResources().getString(R.string.use_help_other_t15);
                break;
            case "20":
                answers4 = getResources().getString(R.string.use_help_other_e3);
                break;
            case "22":
                answers4 = getResources().getString(R.string.use_help_other_w3);
                break;
            default:
                break;
        }

        object3.put(PARENT, questions3);
        // Example: for productId "20" the answer is use_other_products_differents_a, a newline,
        // then use_help_other_e3.
        object3.put(CHILD, answers3 + "\n" + answers4);
        helpModels.add(object3);


        return helpModels;
    }


    private List<JSONObject> initParts() {
        List<JSONObject> helpModels = new ArrayList<>();
        // Ids fall into four groups: "18", "20", "21", "22" and "23" get 4 entries, "1" to "7" and
        // "10" to "12" get 1, "8" and "9" get 1 with a different answer, and "13" gets 1. Any
        // other id yields an empty list, so the parts page receives no entries.
        switch (productId) {
            case "21":
            case "20":
            case "22":
            case "18":
            case "23":
                JSONObject object2 = new JSONObject();
                String questions2 = resources.getString(R.string.use_help_parts_install_ear_spoon_mi3_q);
                String answers2 = resources.getString(R.string.use_help_parts_install_ear_spoon_mi3_a);
                object2.put(PARENT, questions2);
                object2.put(CHILD, answers2);
                helpModels.add(object2);

                JSONObject object3 = new JSONObject();
                String questions3 = resources.getString(R.string.use_help_s5_parts_switch_earspoon_q);
                String answers3 = resources.getString(R.string.use_help_parts_switch_ear_spoon_mi3_a);
                object3.put(PARENT, questions3);
                object3.put(CHILD, answers3);
                helpModels.add(object3);

                JSONObject object4 = new JSONObject();
                String questions4 = resources.getString(R.string.use_help_parts_install_lens_q);
                String answers4 = resources.getString(R.string.use_help_parts_install_lens_a);
                object4.put(PARENT, questions4);
                object4.put(CHILD, answers4);
                helpModels.add(object4);

                JSONObject object5 = new JSONObject();
                String questions5 = resources.getString(R.string.use_help_parts_use_peaked_q);
                String answers5 = resources.getString(R.string.use_help_parts_use_peaked_a);
                object5.put(PARENT, questions5);
                object5.put(CHILD, answers5);
                helpModels.add(object5);
                break;
            // These ids share the generic parts question and the same answer; only "8" and "9"
            // below pair that question with another answer.
            case "6":
            case "7":
            case "1":
            case "2":
            case "3":
            case "5":
            case "4":
            case "10":
            case "11":
            case "12":
                JSONObject object6 = new JSONObject();
                String questions6 = resources.getString(R.string.use_help_parts_q);
                String answers6 = resources.getString(R.string.use_help_parts_a2b2_a);
                object6.put(PARENT, questions6);
                object6.put(CHILD, answers6);
                helpModels.add(object6);
                break;
            case "8":
            case "9":
                JSONObject objectB1 = new JSONObject();
                String questions1A = resources.getString(R.string.use_help_parts_q);
                String answer1Ab = resources.getString(R.string.use_help_parts_b1_a);
                objectB1.put(PARENT, questions1A);
                objectB1.put(CHILD, answer1Ab);
                helpModels.add(objectB1);

                break;
            case "13":
                JSONObject objectTweez = new JSONObject();
                String questionsTweez = resources.getString(R.string.use_help_parts_tweez_q);
                String answerTweez = resources.getString(R.string.use_help_parts_tweez_a);
                objectTweez.put(PARENT, questionsTweez);
                objectTweez.put(CHILD, answerTweez);
                helpModels.add(objectTweez);

                break;
            default:
                break;
        }

        return helpModels;
    }


    private List<JSONObject> initFoundation() {
        List<JSONObject> helpModels = new ArrayList<>();
        // An id outside every case, and also "7", yields an empty list for the foundation page.
        switch (productId) {
            case "6":
            case "8":
            case "9":
            case "5":
            case "4":
            case "10":
            case "11":
            case "12":
            case "23":
                JSONObject object1 = new JSONObject();
                String questions1 = resources.getString(R.string.use_help_s5_boundation_charging_q);
                String answer1 = resources.getString(R.string.use_help_foundation_a);
                object1.put(PARENT, questions1);
                object1.put(CHILD, answer1);
                helpModels.clear();
                helpModels.add(object1);
                break;
            // The product with id "7" gets no foundation entries.
            case "7":
                helpModels.clear();
                break;
            case "1":
            case "2":
            case "3":
                JSONObject object2 = new JSONObject();
                String question2 = resources.getString(R.string.use_help_s5_boundation_charging_q);
                String answer2 = resources.getString(R.string.use_help_foundation_m9x17_a);
                object2.put(PARENT, question2);
                object2.put(CHILD, answer2);
                helpModels.add(object2);
                break;
            // Id "13" gets two entries. The second reuses the charging question and the answer
            // text used for ids "1" to "3".
            case "13":
                JSONObject objectTweez = new JSONObject();
                String questionsTw = resources.getString(R.string.use_help_foundation_tweez_q);
                String answerTw = resources.getString(R.string.use_help_foundation_tweez_a);
                objectTweez.put(PARENT, questionsTw);
                objectTweez.put(CHILD, answerTw);
                helpModels.add(objectTweez);

                JSONObject objectCharging = new JSONObject();
                String question2KKQ = resources.getString(R.string.use_help_s5_boundation_charging_q);
                String answer2K = resources.getString(R.string.use_help_foundation_m9x17_a);
                objectCharging.put(PARENT, question2KKQ);
                objectCharging.put(CHILD, answer2K);
                helpModels.add(objectCharging);
                break;
            // These ids pair the question used for "13" with their own answer string.
            case "21":
            case "20":
            case "22":
            case "18":
                JSONObject object2KK = new JSONObject();
                String questionsTwKK = resources.getString(R.string.use_help_foundation_tweez_q);
                String answerT = resources.getString(R.string.use_help_mi3_foundation_a);
                object2KK.put(PARENT, questionsTwKK);
                object2KK.put(CHILD, answerT);
                helpModels.add(object2KK);
                break;
            default:
                break;
        }

        return helpModels;
    }


    /**
     * 每个机型对应的问题和解答
     *
     * @return 问题和解答
     */
    private List<JSONObject> initStick() {
        List<JSONObject> helpModels = new ArrayList<>();
        // Ids "4" to "6", "8" to "12" and "18" to "23" (without "19") get the step and low-power
        // entries, "7" gets one step entry, "1" to "3" get step plus their own low-power answer,
        // and "13" gets seven entries. Any other id falls to default and gets none from this
        // switch.
        switch (productId) {
            case "6":
            case "8":
            case "9":
            case "5":
            case "4":
            case "10":
            case "11":
            case "12":
            case "21":
            case "22":
            case "20":
            case "18":
            case "23":
                JSONObject object0 = new JSONObject();
                String question0 = resources.getString(R.string.use_help_step_q);
                String answer0 = resources.getString(R.string.use_help_step_a);
                object0.put(PARENT, question0);
                object0.put(CHILD, answer0);
                helpModels.add(object0);

                JSONObject object1 = new JSONObject();
                String question1 = resources.getString(R.string.use_help_low_power_q);
                String answer1 = resources.getString(R.string.use_help_low_power_a);
                object1.put(PARENT, question1);
                object1.put(CHILD, answer1);
                helpModels.add(object1);

                // Inside the shared case, only "10" and "11" get a third entry. Example: "10"
                // gives step, low power, this entry, then the wifi entry below, so 4 entries.
                if (productId.equals("10") || productId.equals("11")) {
                    JSONObject object5 = new JSONObject();

                    String question5 = getResources().getString(R.string.use_help_step_power_r1_q);
                    String answer5 = getResources().getString(R.string.use_help_step_power_r1_a);
                    object5.put(PARENT, question5);
                    object5.put(CHILD, answer5);
                    helpModels.add(object5);
                }
                break;
            case "7":
                JSONObject objectK10 = new JSONObject();
                String questionsK10 = resources.getString(R.string.use_help_step_q);
                String answersK10 = resources.getString(R.string.use_help_step_k10_a);
                objectK10.put(PARENT, questionsK10);
                objectK10.put(CHILD, answersK10);
                helpModels.add(objectK10);
                break;
            case "1":
            case "2":
            case "3":
                JSONObject object20 = new JSONObject();
                String question20 = resources.getString(R.string.use_help_step_q);
                String answer20 = resources.getString(R.string.use_help_step_a);
                object20.put(PARENT, question20);
                object20.put(CHILD, answer20);
                helpModels.add(object20);

                JSONObject object25 = new JSONObject();
                String question25 = resources.getString(R.string.use_help_low_power_q);
                String answer25 = resources.getString(R.string.use_help_low_power_m9x7x17_a);
                object25.put(PARENT, question25);
                object25.put(CHILD, answer25);
                helpModels.add(object25);
                break;
            case "13":
                JSONObject object30 = new JSONObject();
                String question30 = resources.getString(R.string.use_help_step_q);
                String answer30 = resources.getString(R.string.use_help_step_a);
                object30.put(PARENT, question30);
                object30.put(CHILD, answer30);
                helpModels.add(object30);

                JSONObject object31 = new JSONObject();
                String question31 = resources.getString(R.string.use_help_low_power_q);
                String answer31 = resources.getString(R.string.use_help_low_power_a);
                object31.put(PARENT, question31);
                object31.put(CHILD, answer31);
                helpModels.add(object31);

                JSONObject object32 = new JSONObject();
                String question32 = getResources().getString(R.string.use_help_how_open_device_q);
                String answer32 = getResources().getString(R.string.use_help_how_open_device_a);
                object32.put(PARENT, question32);
                object32.put(CHILD, answer32);
                helpModels.add(object32);

                JSONObject object33 = new JSONObject();
                String question33 = getResources().getString(R.string.use_help_how_tweez_q);
                String answer33 = getResources().getString(R.string.use_help_how_tweez_a);
                object33.put(PARENT, question33);
                object33.put(CHILD, answer33);
                helpModels.add(object33);

                JSONObject object34 = new JSONObject();
                String question34 = getResources().getString(R.string.use_help_how_ear_spoon_q);
                String answer34 = getResources().getString(R.string.use_help_how_ear_spoon_a);
                object34.put(PARENT, question34);
                object34.put(CHILD, answer34);
                helpModels.add(object34);

                JSONObject object35 = new JSONObject();
                String question35 = getResources().getString(R.string.use_help_how_protectpad_q);
                String answer35 = getResources().getString(R.string.use_help_how_protectpad_a);
                object35.put(PARENT, question35);
                object35.put(CHILD, answer35);
                helpModels.add(object35);

                JSONObject object36 = new JSONObject();
                String question36 = getResources().getString(R.string.use_help_how_len_case_q);
                String answer36 = getResources().getString(R.string.use_help_how_len_case_a);
                object36.put(PARENT, question36);
                object36.put(CHILD, answer36);
                helpModels.add(object36);
                break;
            default:
                break;
        }

        // Appended after the switch for every id, so this list is never empty and the wifi entry
        // is always last; an unknown id gets only this entry.
        String question99 = getResources().getString(R.string.use_help_step_wifi_r1_q);
        String answer99 = getResources().getString(R.string.use_help_step_wifi_r1_a);
        JSONObject object2099 = new JSONObject();
        object2099.put(PARENT, question99);
        object2099.put(CHILD, answer99);
        helpModels.add(object2099);
        return helpModels;
    }


    /**
     * Builds one VideoGroupModel per page, with ids and titles "0" up to "4" under "zh-rcn" or "0"
     * up to "3" otherwise, so the count matches getFragments.
     */
    public List<VideoGroupModel> getVideoGroupModels() {
        ArrayList<VideoGroupModel> mChannels = new ArrayList<>();
        if ("zh-rcn".equals(getResources().getString(R.string.language))) {
            // Under "zh-rcn" the loop gives 5 models for stick, foundation, parts, return and
            // other; the else branch gives 4 because the return page is left out.
            for (int i = 0; i < 5; i++) {
                mChannels.add(new VideoGroupModel("" + i, "" + i));
            }
        } else {
            for (int i = 0; i < 4; i++) {
                mChannels.add(new VideoGroupModel("" + i, "" + i));
            }
        }

        return mChannels;
    }


}
