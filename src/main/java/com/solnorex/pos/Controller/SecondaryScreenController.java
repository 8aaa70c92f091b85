/*
 * Keeps the activity and web view given to it and offers a secondaryscreen entry point that takes
 * a string and performs no action.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

public class SecondaryScreenController {
    private WebView x5WebView;
    private Activity activity;

    private static final int REQUEST_CODE_SCAN = 0;

    @SuppressLint("HandlerLeak")
    public SecondaryScreenController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    public void secondaryscreen(String str) {

    }


}
