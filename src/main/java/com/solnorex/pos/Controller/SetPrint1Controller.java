/*
 * Keeps the activity and web view given to it and offers a setprint1 entry point that takes a
 * string and does nothing with it.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

public class SetPrint1Controller {
    private WebView x5WebView;
    private Activity activity;
    private static final int REQUEST_CODE_SCAN = 0;

    @SuppressLint("HandlerLeak")
    public SetPrint1Controller(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    public void setprint1(String str) {

    }


}
