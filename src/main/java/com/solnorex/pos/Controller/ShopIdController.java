/*
 * Stores the shop id sent by the web page in the global Constants.SHOP_ID.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;

import com.solnorex.pos.Helper.Constants;
import com.solnorex.pos.util.LogUtils;
import com.solnorex.pos.util.StringUtil;

public class ShopIdController {
    private static final int REQUEST_CODE_SCAN = 0;
    private WebView x5WebView;
    private Activity activity;

    @SuppressLint("HandlerLeak")
    public ShopIdController(Activity activity, WebView x5WebView) {
        this.activity = activity;
        this.x5WebView = x5WebView;
    }

    public interface ICallBack {
        void callBack(String str);
    }


    /**
     * The string is converted with StringUtil.getInt and overwrites any earlier id.
     * RestaurantPayController.getoffine builds its request URL from this value, so this must run
     * before a payment.
     */
    public void set_shop_id(String str) {
        Constants.SHOP_ID = StringUtil.getInt(str);
        LogUtils.v(str);
    }
}
