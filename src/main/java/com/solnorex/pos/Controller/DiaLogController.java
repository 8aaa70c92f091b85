/*
 * Bridge handler that shows the about dialog; dialog builds a fresh AboutFaceDialog on the host
 * activity each call and ignores the message.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.dialog.AboutFaceDialog;

public class DiaLogController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public DiaLogController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     * 显示关于对话框
     */
    public void dialog(String Msg) {
        // The dialog is built on the activity, so this must be called while that activity is still
        // alive.
        new AboutFaceDialog(activity).show();
    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
