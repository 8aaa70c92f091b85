/*
 * Lets the web page open native screens by route path. startActivity hands the string to ARouter,
 * which resolves it to a registered destination and navigates there.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.alibaba.android.arouter.launcher.ARouter;

public class JumpActivityController {
    private Activity activity;
    private WebView x5WebView;
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @SuppressLint("HandlerLeak")
    public JumpActivityController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }


    public void startActivity(String url) {

        // The url must match a path registered with ARouter for navigation to find a destination.
        ARouter.getInstance().build(url).navigation();

    }


    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }


}
