package com.ralvator.library.utils;

import android.content.Context;

public class LanguageUtil {

    /**
     * The language of the context's configuration, e.g. "en" or "zh".
     */
    public static String getLanguage(Context context) {
        return context.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }
}
