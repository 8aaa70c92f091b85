/*
 * Opens the SetCodeActivity settings screen when the web page calls setcode.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solnorex.pos.activity.SetCodeActivity;

public class SetCodeController {
    private WebView x5WebView;
    private Activity activity;

    private static final int REQUEST_CODE_SCAN = 0;

    @SuppressLint("HandlerLeak")
    public SetCodeController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    /**
     * Started with startActivity, so nothing is returned to this activity. The argument is unused.
     */
    public void setcode(String str) {
        activity.startActivity(new Intent(activity, SetCodeActivity.class));
    }


}
