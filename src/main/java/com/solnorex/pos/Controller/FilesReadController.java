/*
 * Bridge holder for the host activity and web view; ReadFiles accepts the page's message and
 * returns without reading it or any file.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

public class FilesReadController {
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public FilesReadController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    public void ReadFiles(String Msg) {

    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
