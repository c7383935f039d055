/*
 * Reads and writes string values in the private preferences file "config", which each method opens
 * by name from the given context.
 */
package com.ixtevel.app.gojyuuonn.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Saved settings, all in one SharedPreferences file.
 */
public class PrefUtils {
    private static final String PREF_NAME = "config";

    private static SharedPreferences getPreferences(Context ctx) {
        return ctx.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context ctx, String key, String defValue) {
        return getPreferences(ctx).getString(key, defValue);
    }

    public static void setString(Context ctx, String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // getString right after it sees the new value.
        getPreferences(ctx).edit().putString(key, value).apply();
    }
}
