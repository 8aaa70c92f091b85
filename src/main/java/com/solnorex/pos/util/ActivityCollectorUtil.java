package com.solnorex.pos.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the open activities that registered themselves, so a flow (payment, logout) can close
 * them all at once. Activities add themselves in onCreate and remove themselves in onDestroy.
 */
public class ActivityCollectorUtil {

    private static final List<Activity> activities = new ArrayList<>();

    private ActivityCollectorUtil() {
    }

    /** Registers activity; adding the same one twice keeps one entry. */
    public static synchronized void addActivity(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /** Unregisters activity. */
    public static synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every registered activity that is not already finishing, then forgets them all. */
    public static void finishAllActivity() {
        List<Activity> copy;
        synchronized (ActivityCollectorUtil.class) {
            // Finishing may call removeActivity from onDestroy, so work on a copy.
            copy = new ArrayList<>(activities);
            activities.clear();
        }
        for (Activity activity : copy) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
