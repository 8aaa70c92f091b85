package com.solnorex.pos.util;

import android.util.Log;

/**
 * android.util.Log wrapper with one fixed tag. Output follows {@link L#isPrint}; a null message
 * is printed as "null", and messages longer than logcat's line limit are split into chunks.
 */
public class LogUtils {

    private static final String TAG = "SolnorexPos";
    /** logcat cuts a single entry at about 4 KB; stay well below that. */
    private static final int CHUNK = 3000;

    private LogUtils() {
    }

    /** Verbose log. */
    public static void v(String msg) {
        if (!L.isPrint) {
            return;
        }
        String text = String.valueOf(msg);
        for (int i = 0; i < text.length(); i += CHUNK) {
            Log.v(TAG, text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
        if (text.isEmpty()) {
            Log.v(TAG, text);
        }
    }

    /** Error log. */
    public static void e(String msg) {
        if (!L.isPrint) {
            return;
        }
        String text = String.valueOf(msg);
        for (int i = 0; i < text.length(); i += CHUNK) {
            Log.e(TAG, text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
        if (text.isEmpty()) {
            Log.e(TAG, text);
        }
    }
}
