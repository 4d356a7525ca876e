package com.ralvator.library.launguages.utils;

import android.content.Context;
import android.text.TextUtils;

import com.ralvator.library.R;

import java.util.Locale;

/**
 * Language checks on the codes the app uses for R.string.language: "zh-rcn", "zh-rtw", "zh-rhk",
 * "en", "fr", "ja-rjp", "ko", "de-rde", "ru" (the values folder's qualifier, lower case).
 */
public class LanguageConstants {

    /**
     * Any Chinese: simplified or traditional.
     */
    public static boolean isChinaLanguage(String language) {
        return !TextUtils.isEmpty(language) && language.toLowerCase(Locale.US).startsWith("zh");
    }

    public static boolean isChinaLanguage(Context context) {
        return isChinaLanguage(getLanguage(context));
    }

    /**
     * Simplified Chinese as used in mainland China.
     */
    public static boolean isUseChina(String language) {
        return "zh-rcn".equalsIgnoreCase(language);
    }

    public static boolean isJapan(Context context) {
        return getLanguage(context).toLowerCase(Locale.US).startsWith("ja");
    }

    /**
     * The name of the language with this code, written in the context's language.
     */
    public static String getLanguageName(Context context, String language) {
        Locale current = context.getResources().getConfiguration().getLocales().get(0);
        if (TextUtils.isEmpty(language)) {
            return current.getDisplayName(current);
        }
        String[] parts = language.split("-r", 2);
        Locale locale = parts.length == 2 ? new Locale(parts[0], parts[1].toUpperCase(Locale.US)) : new Locale(parts[0]);
        return locale.getDisplayName(current);
    }

    /**
     * R.string.language, the language of the resources in use. When the app has no resources for
     * the phone's language the default ones are used, and then the locale names the language.
     */
    private static String getLanguage(Context context) {
        String language = context.getString(R.string.language);
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        if (!TextUtils.isEmpty(locale.getLanguage()) && !language.toLowerCase(Locale.US).startsWith(locale.getLanguage())) {
            return TextUtils.isEmpty(locale.getCountry()) ? locale.getLanguage()
                    : locale.getLanguage() + "-r" + locale.getCountry().toLowerCase(Locale.US);
        }
        return language;
    }
}
