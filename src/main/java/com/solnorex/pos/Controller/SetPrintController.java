/*
 * Opens the printer settings screen, SetPrinterActivity, when the web page calls setprint.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solnorex.pos.activity.SetPrinterActivity;

public class SetPrintController {
    private WebView x5WebView;
    private Activity activity;

    private static final int REQUEST_CODE_SCAN = 0;

    @SuppressLint("HandlerLeak")
    public SetPrintController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    /**
     * Uses plain startActivity, so no result code comes back. The string argument is not read.
     */
    public void setprint(String str) {
        activity.startActivity(new Intent(activity, SetPrinterActivity.class));
    }


}
