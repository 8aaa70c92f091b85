/*
 * Opens the hotel order screen after saving the page's token.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.activity.HotelOrderActivity;

public class HotelOrderController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;
    private WebView x5WebView;

    @SuppressLint("HandlerLeak")
    public HotelOrderController(Activity _activity, WebView x5WebView) {
        activity = _activity;
        this.x5WebView = x5WebView;
    }

    /*
     * 订单管理
     */
    public void hotel_order(String Msg) {

        // Unlike CashController, this uses the whole message as Constants.TOKEN without cutting at
        // a space, and assigns it before HotelOrderActivity starts.
        Constants.TOKEN = Msg;
        activity.startActivity(new Intent(activity, HotelOrderActivity.class));

    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
