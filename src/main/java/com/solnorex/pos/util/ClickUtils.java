package com.solnorex.pos.util;

import android.os.SystemClock;

/**
 * Guards against double taps. A click counts as a fast repeat when the same id was clicked less
 * than the interval ago; a click on another id always passes and becomes the new reference.
 */
public class ClickUtils {

    /** Default interval between two accepted clicks on the same id, in milliseconds. */
    private static final long DEFAULT_INTERVAL = 500;
    /** Id used by the overload without an id. */
    private static final int NO_ID = -1;

    private static long lastClickTime = 0;
    private static int lastButtonId = NO_ID;

    private ClickUtils() {
    }

    /** Fast-repeat check for clicks that carry no view id, with the default 500 ms interval. */
    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(NO_ID, DEFAULT_INTERVAL);
    }

    /** Fast-repeat check for the view id, with the default 500 ms interval. */
    public static boolean isFastDoubleClick(int buttonId) {
        return isFastDoubleClick(buttonId, DEFAULT_INTERVAL);
    }

    /**
     * Returns true when buttonId was also the last accepted click and that was less than diff
     * milliseconds ago. A rejected click does not restart the interval.
     */
    public static synchronized boolean isFastDoubleClick(int buttonId, long diff) {
        long now = SystemClock.elapsedRealtime();
        long elapsed = now - lastClickTime;
        if (lastButtonId == buttonId && lastClickTime > 0 && elapsed >= 0 && elapsed < diff) {
            return true;
        }
        lastClickTime = now;
        lastButtonId = buttonId;
        return false;
    }
}
