package com.solnorex.pos.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Small wrapper around one SharedPreferences file. Values are stored and read back by the type
 * of the object passed in. Every write is committed synchronously, so it survives an immediate
 * System.exit (the settings screen clears the file right before restarting the app).
 */
public class SPUtils {

    /** Name of the preference file that holds every key of the app. */
    public static final String FILE_NAME = "share_data";

    private SPUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Stores a value under key. String, Integer, Boolean, Float and Long keep their type; any
     * other object is stored as its toString(). A null value removes the key.
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = prefs(context).edit();
        if (object == null) {
            editor.remove(key);
        } else if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }
        editor.commit();
    }

    /**
     * Reads the value under key, choosing the getter by the type of defaultObject, and returns
     * defaultObject when the key is absent. With a null default the raw stored value (or null) is
     * returned. If the stored value has another type than the default, the default is returned.
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = prefs(context);
        try {
            if (defaultObject instanceof String) {
                return sp.getString(key, (String) defaultObject);
            } else if (defaultObject instanceof Integer) {
                return sp.getInt(key, (Integer) defaultObject);
            } else if (defaultObject instanceof Boolean) {
                return sp.getBoolean(key, (Boolean) defaultObject);
            } else if (defaultObject instanceof Float) {
                return sp.getFloat(key, (Float) defaultObject);
            } else if (defaultObject instanceof Long) {
                return sp.getLong(key, (Long) defaultObject);
            }
        } catch (ClassCastException e) {
            return defaultObject;
        }
        Object value = sp.getAll().get(key);
        return value != null ? value : defaultObject;
    }

    /** Removes the value stored under key. */
    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).commit();
    }

    /** Removes every stored value. */
    public static void clear(Context context) {
        prefs(context).edit().clear().commit();
    }

    /** Returns whether a value is stored under key. */
    public static boolean contains(Context context, String key) {
        return prefs(context).contains(key);
    }
}
