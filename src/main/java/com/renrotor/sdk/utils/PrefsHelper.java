/*
 * Wraps the private SharedPreferences file "unad_sdk", with the key names kept as constants.
 * Writes go through apply, so the call returns at once and saving happens in the background.
 */
package com.renrotor.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's own stored values (last request time, next source index, event record, last error report).
 */
public class PrefsHelper {
    public static final String KEY_LAST_LOAD_TIME = "last_load_time";
    public static final String KEY_SOURCE_INDEX = "source_index";
    public static final String KEY_AD_EVENT = "ad_event";
    public static final String KEY_REPORT_INFO = "report_info";

    private final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getSharedPreferences("unad_sdk", Context.MODE_PRIVATE);
    }

    /**
     * defValue comes back when the key was never written.
     */
    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }
}
