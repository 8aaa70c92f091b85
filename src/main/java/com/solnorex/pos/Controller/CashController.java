/*
 * Opens the goods-exchange cashier screen after taking the auth token from the page's message.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.activity.GoodCashActivity;

public class CashController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public CashController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /*
    商品兑换收银
     */
    public void cash(String Msg) {
		try {
			// The token is the text before the first space: "abc123 shop9" gives "abc123". With no
			// space, indexOf returns -1 and substring throws; the empty catch swallows the
			// exception, so no screen opens.
			Constants.TOKEN = Msg.substring(0, Msg.indexOf(" "));
			activity.startActivity(new Intent(activity, GoodCashActivity.class));
		}catch (Exception e){

		}
    }



    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
