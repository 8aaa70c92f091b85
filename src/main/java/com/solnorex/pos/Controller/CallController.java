/*
 * Bridge handler that places a phone call: tocall passes the page's message, as the number, to
 * ToolUtil.callPhone together with the host activity.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.util.ToolUtil;

public class CallController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public CallController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     * 拨打电话
     */
    public void tocall(String Msg) {
        // Msg reaches ToolUtil unchanged, with no trimming or check in this class.
        ToolUtil.callPhone(Msg, activity);
    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
