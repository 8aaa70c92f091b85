/*
 * Bridge holder for the host activity and web view; WriteFiles accepts the page's message and
 * returns without writing anything.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

public class FilesWriteController {
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public FilesWriteController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    public void WriteFiles(String Msg) {
    }
    //定义监听事件
    public interface ICallBack {

        void callBack(String Msg);
    }

}
