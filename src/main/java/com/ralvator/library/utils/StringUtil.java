package com.ralvator.library.utils;

import android.content.Context;
import android.content.res.Resources;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.widget.EditText;

public class StringUtil {

    /**
     * dp to px with the system display density, rounded to the nearest pixel.
     */
    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A size in sp converted to px, so text-related sizes follow the user's font scale.
     */
    public static int dp2sp(float sp, Context context) {
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().isEmpty();
    }

    /**
     * Compares dotted versions part by part as numbers: "2.1.10" > "2.1.9", "4.0" == "4.0.0".
     * Returns a positive number when version1 is newer, 0 when equal, a negative one when older.
     * Non-digit characters in a part are ignored.
     */
    public static int compareAppVersion(String version1, String version2) {
        String[] parts1 = (version1 == null ? "" : version1.trim()).split("\\.");
        String[] parts2 = (version2 == null ? "" : version2.trim()).split("\\.");
        int length = Math.max(parts1.length, parts2.length);
        for (int i = 0; i < length; i++) {
            long v1 = i < parts1.length ? versionPart(parts1[i]) : 0;
            long v2 = i < parts2.length ? versionPart(parts2[i]) : 0;
            if (v1 != v2) {
                return v1 > v2 ? 1 : -1;
            }
        }
        return 0;
    }

    private static long versionPart(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(digits);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }

    /**
     * Sets the hint of editText with its own text size in sp, leaving the typed text size alone.
     */
    public static void setEditTextHintSize(EditText editText, String hintText, int size) {
        if (editText == null || hintText == null) {
            return;
        }
        SpannableString spannableString = new SpannableString(hintText);
        spannableString.setSpan(new AbsoluteSizeSpan(size, true), 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(spannableString);
    }

    /**
     * True when the text is written in Latin letters (at least one letter a-z, no CJK character),
     * i.e. a language whose words take more characters than Chinese.
     */
    public static boolean isLetter(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        return str.matches(".*[a-zA-Z].*") && !str.matches(".*[\\u3040-\\u30ff\\u3400-\\u9fff\\uac00-\\ud7af].*");
    }

    public static boolean isNumeric(String str) {
        return !TextUtils.isEmpty(str) && str.matches("[0-9]+");
    }

    public static boolean validatePhoneNumber(String phone) {
        return PhoneNumberUtil.isPhoneNumValid(phone);
    }
}
