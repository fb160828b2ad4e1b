/*
 * Every accessor opens the same private file, so all keys share one namespace; writes use apply,
 * which updates the in-memory values at once and saves to disk in the background.
 */
package com.daltaren.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's stored settings and counters, in one preferences file.
 */
public class PreferencesUtils {

    /**
     * Set to "1" once the privacy policy is agreed to.
     */
    public static final String isPrivate = "isPrivate";

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences("daltaren", Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return preferences(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value) {
        preferences(context).edit().putString(key, value).apply();
    }

    /**
     * A key stored as a string and read here throws ClassCastException, so each key must keep one
     * type.
     */
    public static int getInt(Context context, String key, int defValue) {
        return preferences(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value) {
        preferences(context).edit().putInt(key, value).apply();
    }
}
