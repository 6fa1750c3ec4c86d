/*
 * Every value lives in the one private preferences file "cleanr_config". setParam chooses the
 * editor method by the runtime type of the value. getParam chooses the getter by the runtime type
 * of the default. A value must be read with a default of the same type it was written with.
 */
package com.alritro.pioneer.cleanr.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Typed access to the app's preferences: the value's type is taken from the value (set) or the
 * default (get), so callers cast the result to the default's type.
 */
public class SharedPreferencesUtils {
    private static final String FILE_NAME = "cleanr_config";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void setParam(Context context, String key, Object value) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else {
            // Any other type is stored as its toString text; for example, a Double 2.5 is stored
            // as "2.5" and must be read with a String default. A null value removes the key.
            editor.putString(key, value == null ? null : value.toString());
        }
        // apply writes to disk in the background, but getParam sees the new value at once.
        editor.apply();
    }

    public static Object getParam(Context context, String key, Object defaultValue) {
        SharedPreferences sp = sp(context);
        if (defaultValue instanceof Boolean) {
            // Reading a key stored under another type throws ClassCastException; for example, a
            // value stored as an Integer and read with a Long default throws.
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            return sp.getFloat(key, (Float) defaultValue);
        }
        // A null default, or a default of any other type, reads the key as a String.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
