/*
 * Bridge handler that opens the activation-code screen when the page asks; the message argument is
 * not read.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solnorex.pos.activity.ActivationCodeActivity;

public class AcCodeController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public AcCodeController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     * 激活码事件
     */
    public void accodeactivity(String Msg) {
        // The extra type is the string "2"; the activity decides what that value means, not this
        // class.
        activity.startActivity(new Intent(activity, ActivationCodeActivity.class).putExtra("type", "2"));

    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
