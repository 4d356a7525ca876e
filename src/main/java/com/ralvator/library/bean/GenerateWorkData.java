package com.ralvator.library.bean;

public class GenerateWorkData {
    private static String TAG = "GenerateWorkData";

    /**
     * These mode codes are not final, so any caller can reassign them.
     */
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
     * True only for the three Chinese codes and a non-zero position, so the first item never gets
     * a break. Codes must match exactly, including case.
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

        // Korean counts as non-letter here but does not get line breaks in isNeedAddLineBread.
        if ("zh-rcn".equals(language) || "zh-rtw".equals(language) || "ko".equals(language) || "zh-rhk".equals(language)) {
            return false;
        }

        return true;
    }

    /**
     * Puts a newline between every char, e.g. "abc" becomes "a\nb\nc". An empty string gives "",
     * and null throws. A surrogate pair would be split.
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

}
