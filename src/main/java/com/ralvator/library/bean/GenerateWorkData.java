/*
 * Builds the item lists of the work screen from string and drawable resources: the top mode tabs,
 * the coarse modes with their detail items, the filter choices and the 0 to 10 adjust scale. Every
 * list is new on each call, so callers may change the beans freely. Item ids are the int constants
 * declared here, so items stay distinguishable whatever their localized names. The detail items
 * all go through small(), which picks the WorkViewSmallBean constructor by whether a shared name
 * width is given.
 */
package com.ralvator.library.bean;

import android.content.Context;
import android.content.res.Configuration;

import com.ralvator.library.R;

import java.util.ArrayList;
import java.util.List;

public class GenerateWorkData {
    private static String TAG = "GenerateWorkData";

    public static int MODE40_STANDARD = 40;
    public static int MODE40_CHILD = 41;
    public static int MODE40_OLD = 42;
    public static int MODE40_OLD_MINE = 43;

    public static final int MODE_TWEEZER = 0;
    public static final int MODE_EARSPOON = 1;
    public static final int MODE_ACNE = 2;
    public static final int MODE_NURSE = 3;
    public static final int MODE_ORAL = 4;
    public static final int MODE_TW100 = 5;
    public static final int MODE_SHARE_VIDEO = 6;
    public static final int MODE_MASTER3 = 7;

    public static int TWEEZER_MODE30 = 18;
    public static int OLD_MODE30_2 = 15;
    public static int OLD_MODE30 = 14;

    public static int CHILD_MODE30 = 13;
    public static int LOVE_MODE30 = 12;
    public static int DIRECT_EXERCISE_MODE30 = 11;

    public static int ADJUST_LIGHT_MODE30 = 10;
    public static int CLEAR_MODE30 = 17;
    public static int NURSE_MODE_EAR = 50;
    public static int NURSE_MODE_ORAL = 51;
    public static int NURSE_MODE_NOSE = 52;
    public static int NURSE_MODE_ACNE = 53;
    public static int NURSE_MODE_TW100 = 54;
    public static int MASTER3_MODE30 = 19;

    /**
     * Ids of the work screen menus (the same values as sciencemirror's GenerateWorkData): adjust
     * data, coarse modes 20x, detail items 10x, filters 30x.
     */
    public static final int TYPE_ADJUST_DATA = 300;
    public static final int TYPE_CRUDE_STANDARD = 201;
    public static final int TYPE_CRUDE_CHILDREN = 202;
    public static final int TYPE_CRUDE_OLDMAN = 203;
    public static final int TYPE_CRUDE_LOVER = 204;
    public static final int TYPE_CRUDE_DEFINE = 205;
    public static final int TYPE_CRUDE_TWEEZER = 206;
    public static final int TYPE_DETAIL_FILTER = 101;
    public static final int TYPE_DETAIL_BEAUTIFY = 102;
    public static final int TYPE_DETAIL_SOFT = 103;
    public static final int TYPE_DETAIL_PLUS = 104;
    public static final int TYPE_DETAIL_LOCK = 105;
    public static final int TYPE_ADJUST_FILTER_NORMAL = 302;
    public static final int TYPE_ADJUST_FILTER_INNOVATION = 303;
    public static final int TYPE_ADJUST_FILTER_RETRO_STYLE = 304;
    public static final int TYPE_ADJUST_FILTER_GRAY = 305;
    public static final int TYPE_ADJUST_FILTER_FRESH_STYLE = 306;

    /**
     * Only the three Chinese codes ask for breaks, and only when position is not 0: ("zh-rcn", 1)
     * gives true, while ("zh-rcn", 0) and ("en", 1) give false.
     */
    public static boolean isNeedAddLineBread(String language, int position) {

        boolean needadd = position != 0;
        //判断语言 是语言符合那么需要添加换行符
        if ("zh-rcn".equals(language) || "zh-rtw".equals(language) || "zh-rhk".equals(language)) {
            return needadd;
        }

        //不需要添加换行符
        return false;
    }


    //是否是拼音语言
    public static boolean isLetterLanguage(String language) {

        // Korean counts as non-letter here, yet it gets no line breaks from isNeedAddLineBread.
        if ("zh-rcn".equals(language) || "zh-rtw".equals(language) || "ko".equals(language) || "zh-rhk".equals(language)) {
            return false;
        }

        return true;
    }

    /**
     * Puts a newline between characters but not after the last: "abc" becomes a, b and c on three
     * lines, and an empty string stays empty.
     */
    public static String addLineBreak(String source) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            if (i == source.length() - 1) {
                sb.append(source.charAt(i));
            } else {
                sb.append(source.charAt(i)).append("\n");
            }

        }
        return sb.toString();
    }

    /**
     * The top mode list: tweezers and ear spoon (focus and wide view when not multiMode), then
     * acne when hasAcne. Chinese names are written one character a line when position != 0.
     */
    public static List<WorkModeBean> generateWorkTop(Context context, int position, boolean multiMode, boolean hasAcne) {
        // The language resource string is compared with the codes in isNeedAddLineBread.
        boolean lineBreak = isNeedAddLineBread(context.getString(R.string.language), position);
        List<WorkModeBean> beans = new ArrayList<>();
        int[] names = multiMode ? new int[]{R.string.work_type_tweezer, R.string.work_type_ear_spoon} : new int[]{R.string.work_focus_scen, R.string.work_wide_scen};
        // The mode ids stay MODE_TWEEZER and MODE_EARSPOON whichever names are shown, so the focus
        // and wide views share those ids.
        beans.add(new WorkModeBean(name(context, names[0], lineBreak), MODE_TWEEZER));
        beans.add(new WorkModeBean(name(context, names[1], lineBreak), MODE_EARSPOON));
        if (hasAcne) {
            beans.add(new WorkModeBean(name(context, R.string.work_type_acen, lineBreak), MODE_ACNE));
        }
        return beans;
    }

    /**
     * Like the four-argument one with multiMode; names get line breaks outside portrait.
     */
    public static List<WorkModeBean> generateWorkTop(Context context, boolean showToothSpoon, boolean showAcne) {
        // Portrait maps to position 0, so names stay on one line; landscape or any other
        // orientation maps to 1 and gets breaks in Chinese.
        int position = context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 1;
        return generateWorkTop(context, position, true, showAcne);
    }

    /**
     * The TW100 product has one mode.
     */
    public static List<WorkModeBean> generateWorkTopTV100() {
        List<WorkModeBean> beans = new ArrayList<>();
        // The name is the literal "TW100", not a resource, so it is not localized.
        beans.add(new WorkModeBean("TW100", MODE_TW100));
        return beans;
    }

    /**
     * Looks up the string and stacks its characters when lineBreak is set.
     */
    private static String name(Context context, int id, boolean lineBreak) {
        String name = context.getString(id);
        return lineBreak ? addLineBreak(name) : name;
    }

    /**
     * The coarse modes with their detail items: standard, children, elder, make-up, custom.
     */
    public static List<WorkViewBigBean> getWorkBottomDefaultData(Context context, boolean isLocked) {
        List<WorkViewBigBean> bigBeans = new ArrayList<>();
        List<WorkViewSmallBean> smallBeans = new ArrayList<>();
        // Built with maxLength 0, so these items take the six-argument constructor and keep
        // max_length -1; only the children and custom lists get a shared width.
        smallBeans.add(filter(context, false, 0));
        bigBeans.add(new WorkViewBigBean(context.getString(R.string.work_crude_stand), smallBeans, TYPE_CRUDE_STANDARD));
        // Children always passes isLocked false, so only the custom mode collapses to the lock
        // item.
        bigBeans.add(new WorkViewBigBean(context.getString(R.string.work_crude_children), getDefineLockData(context, TYPE_CRUDE_CHILDREN, false), TYPE_CRUDE_CHILDREN));
        // A fresh list per mode, because WorkViewBigBean keeps the list it is given; reusing one
        // would put the same items under two modes.
        smallBeans = new ArrayList<>();
        smallBeans.add(plus(context, 0));
        bigBeans.add(new WorkViewBigBean(context.getString(R.string.work_crude_old), smallBeans, TYPE_CRUDE_OLDMAN));
        smallBeans = new ArrayList<>();
        smallBeans.add(beautify(context, true, 0));
        smallBeans.add(soft(context, true, 0));
        // The lover mode starts with beautify and soft light both working.
        bigBeans.add(new WorkViewBigBean(context.getString(R.string.work_crude_lover), smallBeans, TYPE_CRUDE_LOVER));
        bigBeans.add(new WorkViewBigBean(context.getString(R.string.work_crude_define), getDefineLockData(context, TYPE_CRUDE_DEFINE, isLocked), TYPE_CRUDE_DEFINE));
        return bigBeans;
    }

    /**
     * The tweezer mode has one coarse mode, the tweezers, with the standard mode's filter item.
     */
    public static List<WorkViewBigBean> getWorkBotttomTweezerData(Context context) {
        // Reuses the standard mode's filter item with maxLength 0, so it has no shared width
        // either; its mode id is TYPE_CRUDE_TWEEZER.
        List<WorkViewSmallBean> smallBeans = new ArrayList<>();
        smallBeans.add(filter(context, false, 0));
        List<WorkViewBigBean> bigBeans = new ArrayList<>();
        bigBeans.add(new WorkViewBigBean(context.getString(R.string.work_type_tweezer), smallBeans, TYPE_CRUDE_TWEEZER));
        return bigBeans;
    }

    /**
     * Detail items of the custom and children modes, or only the lock when locked. Every item
     * gets the length of the longest item name, so all have one width.
     */
    public static List<WorkViewSmallBean> getDefineLockData(Context context, int type, boolean isLocked) {
        // The width is the longest of the five names in the current locale, e.g. names of 2, 2, 4,
        // 3 and 2 characters give 4 for every item.
        int maxLength = 0;
        for (int id : new int[]{R.string.work_detail_filter, R.string.work_adjust_filter_beautify, R.string.work_adjust_filter_soft_light, R.string.work_detail_plus, R.string.work_detail_lock}) {
            maxLength = Math.max(maxLength, context.getString(id).length());
        }
        List<WorkViewSmallBean> smallBeans = new ArrayList<>();
        // Locking wins over the type; a type other than custom or children with no lock gives an
        // empty list.
        if (isLocked) {
            smallBeans.add(lock(context, true, maxLength));
        } else if (type == TYPE_CRUDE_DEFINE) {
            smallBeans.add(filter(context, false, maxLength));
            smallBeans.add(beautify(context, false, maxLength));
            smallBeans.add(soft(context, false, maxLength));
            smallBeans.add(plus(context, maxLength));
            smallBeans.add(lock(context, false, maxLength));
        } else if (type == TYPE_CRUDE_CHILDREN) {
            smallBeans.add(filter(context, false, maxLength));
            smallBeans.add(soft(context, true, maxLength));
            smallBeans.add(lock(context, false, maxLength));
        }
        return smallBeans;
    }

    private static WorkViewSmallBean small(Context context, int name, int picOff, int picOn, int id, boolean isWork, int maxLength) {
        // A positive maxLength sets the shared width; 0 or less leaves max_length at its default.
        // The value is always 0.
        return maxLength > 0 ? new WorkViewSmallBean(context.getString(name), picOff, picOn, 0, id, isWork, maxLength)
                : new WorkViewSmallBean(context.getString(name), picOff, picOn, 0, id, isWork);
    }

    private static WorkViewSmallBean filter(Context context, boolean isWork, int maxLength) {
        return small(context, R.string.work_detail_filter, R.drawable.work_filter_off, R.drawable.work_filter_on, TYPE_DETAIL_FILTER, isWork, maxLength);
    }

    private static WorkViewSmallBean beautify(Context context, boolean isWork, int maxLength) {
        return small(context, R.string.work_adjust_filter_beautify, R.drawable.work_beautify_off, R.drawable.work_beautify_on, TYPE_DETAIL_BEAUTIFY, isWork, maxLength);
    }

    private static WorkViewSmallBean soft(Context context, boolean isWork, int maxLength) {
        return small(context, R.string.work_adjust_filter_soft_light, R.drawable.work_soft_light_off, R.drawable.work_soft_light_on, TYPE_DETAIL_SOFT, isWork, maxLength);
    }

    private static WorkViewSmallBean plus(Context context, int maxLength) {
        // The plus item uses one picture for both states and is always created working.
        return small(context, R.string.work_detail_plus, R.drawable.work_plus2, R.drawable.work_plus2, TYPE_DETAIL_PLUS, true, maxLength);
    }

    private static WorkViewSmallBean lock(Context context, boolean isWork, int maxLength) {
        // isWork picks between the unlock drawable (false) and the locked drawable (true).
        return small(context, R.string.work_detail_lock, R.drawable.work_lock2_unlock, R.drawable.work_lock2_locked, TYPE_DETAIL_LOCK, isWork, maxLength);
    }

    /**
     * The filters, with currentType selected (a negative type selects the original picture).
     */
    public static List<WorkAdjustFilterBean> getWorkAdjustFilterBean(Context context, int currentType) {
        // E.g. -1 becomes 302, so the original picture is selected; a non-negative type missing
        // from the table, such as 300, leaves nothing selected.
        if (currentType < 0) {
            currentType = TYPE_ADJUST_FILTER_NORMAL;
        }
        // Each row is type id, name, unselected drawable, selected drawable; row order is list
        // order.
        int[][] filters = {
                {TYPE_ADJUST_FILTER_NORMAL, R.string.work_adjust_filter_normal, R.drawable.filter_adjust_orignal_unselect, R.drawable.filter_adjust_orignal_selected},
                {TYPE_ADJUST_FILTER_INNOVATION, R.string.work_adjust_filter_innovation, R.drawable.filter_adjust_innovation_unselect, R.drawable.filter_adjust_innovation_selected},
                {TYPE_ADJUST_FILTER_RETRO_STYLE, R.string.work_adjust_filter_retro_style, R.drawable.filter_adjust_retro_unselect, R.drawable.filter_adjust_retro_selected},
                {TYPE_ADJUST_FILTER_GRAY, R.string.work_adjust_filter_gray, R.drawable.filter_adjust_gray_unselect, R.drawable.filter_adjust_gray_selected},
                {TYPE_ADJUST_FILTER_FRESH_STYLE, R.string.work_adjust_filter_fresh_style, R.drawable.filter_adjust_fresh_unselect, R.drawable.filter_adjust_fresh_selected}};
        List<WorkAdjustFilterBean> beans = new ArrayList<>();
        for (int[] filter : filters) {
            // Selection is by equal type, and the table types are distinct, so at most one bean is
            // selected.
            beans.add(new WorkAdjustFilterBean(filter[0], context.getString(filter[1]), filter[2], filter[3], filter[0] == currentType));
        }
        return beans;
    }

    /**
     * The adjust scale: values 0 to 10.
     */
    public static List<WorkAdjustBean> generateWorkAdjustData() {
        List<WorkAdjustBean> beans = new ArrayList<>();
        // Eleven beans with values 0 to 10, all with the same id TYPE_ADJUST_DATA; getValue and
        // getName come from i.
        for (int i = 0; i < 11; i++) {
            beans.add(new WorkAdjustBean(i, TYPE_ADJUST_DATA));
        }
        return beans;
    }

}
