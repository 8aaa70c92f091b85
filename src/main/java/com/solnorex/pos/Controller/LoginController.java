/*
 * Passes a message from native code to the web page. The one-argument showToast1 sends it through
 * a Vue bridge to the page's receiveMsgFromParent handler. The two-argument form returns it
 * through a callback the caller supplies.
 */
package com.solnorex.pos.Controller;

import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.androidtojs.Vue;

public class LoginController {
    private static final String TAG = "LoginController";
    private Activity activity;
    private WebView x5WebView;

    public LoginController(Activity context, WebView x5Web) {
        this.activity = context;
        this.x5WebView = x5Web;
    }

    /**
     * A null callback makes this a no-op; a null msg reaches the callback as the text "null".
     */
    public void showToast1(String msg, ICallBack iCallBack) {
        if (iCallBack != null) {
            iCallBack.callBack(String.valueOf(msg));
        }
    }

    public void showToast1(String msg) {
        Vue vue = new Vue(x5WebView);
        vue.SendToVue("receiveMsgFromParent", msg);
    }

    /*********以下为回调********/
    public interface ICallBack {
        void callBack(String result);

    }

}
