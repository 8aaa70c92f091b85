/*
 * Bridge handler that quits the app when the page asks, ignoring the message.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.util.ActivityCollectorUtil;

public class CloseController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public CloseController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     * 退出当前app
     */
    public void close(String Msg) {
				// Activities tracked by ActivityCollectorUtil are finished first; System.exit(0)
				// then ends the process, so nothing after this call runs.
				ActivityCollectorUtil.finishAllActivity();
				System.exit(0);
    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
