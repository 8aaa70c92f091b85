/*
 * Opens the barcode rule settings screen when the web page asks for it.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solnorex.pos.activity.SetBarCodeRuleActivity;

public class SetBarCodeRuleController {
    private WebView x5WebView;
    private Activity activity;

    private static final int REQUEST_CODE_SCAN = 0;

    @SuppressLint("HandlerLeak")
    public SetBarCodeRuleController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    /**
     * Uses startActivity rather than startActivityForResult, so no result comes back. The string
     * argument is ignored.
     */
    public void SetBarCodeRule(String str) {
        activity.startActivity(new Intent(activity, SetBarCodeRuleActivity.class));
    }


}
