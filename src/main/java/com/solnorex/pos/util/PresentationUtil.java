/*
 * Shows or hides a secondary-screen presentation kept in static fields shared by both methods.
 * Each call first broadcasts the "com.android.vice_screen_touch" action with "switch" set to "on"
 * or "off". If no presentation exists yet, it then builds one on the second display. Any exception
 * is caught and ignored.
 */
package com.solnorex.pos.util;

import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Build;
import android.view.Display;
import android.view.WindowManager;

import com.solnorex.pos.advertisement.AdvertisementActivity;

public class PresentationUtil {
    /**
     * The presentation is built once and then reused, so it stays bound to the context of the call
     * that created it.
     */
    public static AdvertisementActivity presentation;
    public static DisplayManager mDisplayManager;
    public static Display[] displays;

    public static void showSearchPresentation(Context context) {
        try {
            Intent intent = new Intent("com.android.vice_screen_touch");
            intent.putExtra("switch", "on");
            context.sendBroadcast(intent);
            // Displays are looked up only while no presentation exists. With fewer than two, the
            // method returns after the broadcast, and the next call repeats the lookup.
            if (presentation == null) {
                mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                displays = mDisplayManager.getDisplays();
                if (!(displays.length > 1)) {
                    return;
                }
                presentation = new AdvertisementActivity(context, displays[1]);
                // TYPE_SYSTEM_ALERT 表示在系统上方; from Android O on the system refuses it to apps,
                // and the presentation keeps its own window type.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    presentation.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            // The isShowing check keeps repeated calls from showing an already visible
            // presentation again.
            if (!presentation.isShowing()) {
                presentation.show();
            }
        } catch (Exception e) {
        }
    }

    public static void dismissSearchPresentation(Context context) {
        try {
            Intent intent = new Intent("com.android.vice_screen_touch");
            intent.putExtra("switch", "off");
            context.sendBroadcast(intent);
            // A dismiss before any show still builds the presentation here. It then finds it not
            // showing and leaves it hidden.
            if (presentation == null) {
                mDisplayManager = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
                displays = mDisplayManager.getDisplays();
                if (!(displays.length > 1)) {
                    return;
                }
                presentation = new AdvertisementActivity(context, displays[1]);
                // TYPE_SYSTEM_ALERT 表示在系统上方; from Android O on the system refuses it to apps,
                // and the presentation keeps its own window type.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                    presentation.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                }
            }
            if (presentation.isShowing()) {
                presentation.dismiss();
            }
        } catch (Exception e) {
        }
    }

}
