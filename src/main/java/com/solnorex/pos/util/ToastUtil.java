package com.solnorex.pos.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts. They may be requested from any thread: off the main thread the toast is posted
 * to it. A null context or message shows nothing.
 */
public class ToastUtil {

    private static Toast oneToast;

    private ToastUtil() {
    }

    /** Shows msg as a short toast. */
    public static void show(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        runOnMain(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }

    /**
     * Shows msg in a single shared toast: a new call cancels the toast still on screen instead of
     * queueing behind it, so rapid taps show one message at a time.
     */
    public static void showOne(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        runOnMain(() -> {
            if (oneToast != null) {
                oneToast.cancel();
            }
            oneToast = Toast.makeText(app, msg, Toast.LENGTH_SHORT);
            oneToast.show();
        });
    }

    /** Shows msg as a short toast in the middle of the screen. */
    public static void showcenter(Context context, String msg) {
        if (context == null || msg == null) {
            return;
        }
        runOnMain(() -> {
            Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    private static void runOnMain(Runnable action) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            action.run();
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
