/*
 * Keeps the float's strings in the app-wide float_view preferences. init must run before getString
 * or putString, and FloatManager.show calls it. getString gives null for an unset key, and
 * putString writes through apply.
 */
package com.torvenix.virutalbox_floating.utils;

import android.content.Context;
import android.content.SharedPreferences;

/** The float's stored strings, opened by the start. */
public class j_2 {
    private static SharedPreferences preferences;

    public static void init(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("float_view", Context.MODE_PRIVATE);
    }

    public static String getString(String key) {
        return preferences.getString(key, null);
    }

    public static void putString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }
}
