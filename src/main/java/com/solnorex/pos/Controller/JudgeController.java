/*
 * Receives data from the web page and only writes it to the verbose log through LogUtils; it
 * touches no other state or view.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.util.LogUtils;

public class JudgeController {
    private Activity activity;
    private WebView x5WebView;
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @SuppressLint("HandlerLeak")
    public JudgeController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    public void judge(String data) {
        LogUtils.v(data);

    }


    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }
}
