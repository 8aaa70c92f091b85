/*
 * Keeps the activity and WebView passed in by its caller and exposes RefreshPage(String) as an
 * entry point for the web page.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

public class PageRefreshController {
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public PageRefreshController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    public void RefreshPage(String msg) {

    }


    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }
}
