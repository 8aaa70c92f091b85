/*
 * Stand-in for the LoadingDialog library (com.xiasuhuei321.loadingdialog), which no registry
 * here serves: a plain progress dialog with the members this app calls, written from its callers.
 */
package com.xiasuhuei321.loadingdialog.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

/** A modal dialog that shows a loading text until close() is called. */
public class LoadingDialog {
    private final Dialog dialog;
    private final TextView text;
    private String failedText = "";
    private String successText = "";

    public LoadingDialog(Context context) {
        dialog = new Dialog(context);
        text = new TextView(context);
        text.setPadding(48, 48, 48, 48);
        dialog.setContentView(text);
        dialog.setCanceledOnTouchOutside(false);
    }

    public LoadingDialog setLoadingText(String loadingText) {
        text.setText(loadingText);
        return this;
    }

    public LoadingDialog setFailedText(String failedText) {
        this.failedText = failedText;
        return this;
    }

    public LoadingDialog setSuccessText(String successText) {
        this.successText = successText;
        return this;
    }

    /** Whether the back key may close the dialog: false keeps it open on back. */
    public LoadingDialog setInterceptBack(boolean interceptBack) {
        dialog.setCancelable(!interceptBack);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void close() {
        dialog.dismiss();
    }
}
