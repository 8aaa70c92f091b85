/*
 * Reloads the WebView when the web page requests it.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

public class RefreshController {
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public RefreshController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    public void reload(String msg) {
        // The WebView calls are posted to the UI thread. onResume and resumeTimers run before
        // reload so that a paused view runs the reloaded page's scripts and timers.
        activity.runOnUiThread(() -> {

            // A null WebView makes the posted task do nothing.
            if (x5WebView!=null){
                x5WebView.onResume();
                x5WebView.resumeTimers();
                x5WebView.reload();
            }

        });

    }


    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }

}
