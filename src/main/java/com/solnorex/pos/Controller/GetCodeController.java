/*
 * getcode accepts the page's message and returns without acting on it; the class only holds the
 * activity and web view passed in.
 */
package com.solnorex.pos.Controller;

import android.app.Activity;
import android.webkit.WebView;

public class GetCodeController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    private WebView x5WebView;
    public GetCodeController(Activity _activity, WebView x5WebView) {
        activity=_activity;
        this.x5WebView=x5WebView;
    }
    /**
     * JS调用原生代码时传入的消息
     */
    public void getcode(String Msg){

    }

    //定义监听事件
    public interface ICallBack{
        void callBack(String Msg);
    }

}
