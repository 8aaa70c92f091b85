package com.solnorex.pos.util;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The "正在下载..." dialog shown while a download runs: showing it again while it shows keeps the
 * one dialog.
 */
public class CProgressDialogUtils {
    private static ProgressDialog dialog;

    public static void showProgressDialog(Activity activity) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = ProgressDialog.show(activity, null, "正在下载...", true, false);
        }
    }

    public static void cancelProgressDialog(Activity activity) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
