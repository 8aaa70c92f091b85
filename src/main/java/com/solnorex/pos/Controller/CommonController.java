/*
 * Echo bridge: showToast3 passes the message straight back to the page by calling its
 * receiveMsgFromParent function through a new Vue wrapper around the web view.
 */
package com.solnorex.pos.Controller;

import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.androidtojs.Vue;

public class CommonController {
    private static final String TAG = "CommonController";
    private Activity activity;
    private WebView x5WebView;

    public CommonController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     * 将JS调用原生代码时传入的消息发回页面
     */
    public void showToast3(String Msg) {
        //这里是AndroidMain调用vue的方法
        new Vue(x5WebView).SendToVue("receiveMsgFromParent", Msg);
    }

}
