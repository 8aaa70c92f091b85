/*
 * Implements press-back-twice-to-quit using the shared counter Constants.isexit.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.webkit.WebView;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.ToastUtil;

public class ExitController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public ExitController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /**
     *再按一次返回键退出应用
     */
    public void exit(String Msg) {
        LogUtils.v(Msg);
        // The first call makes the counter 1 and shows the hint; a second call within 2000 ms
        // makes it 2 and exits the process. Each call also posts a reset to 0 after 2000 ms, so a
        // slower second press starts over at 1.
        Constants.isexit++;
        ToastUtil.show(activity, "再按一次返回键退出诚实脸蛋儿");
        if (Constants.isexit == 2) {
            System.exit(0);
        }
        new Handler().postDelayed(new Runnable() {
            public void run() {
                Constants.isexit = 0;
            }
        }, 2000);
    }
    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
