/*
 * Turns a JSON payment order sent by the page into a WeChat pay request. Pay parses the message
 * into a WXPayModel. wxpay then checks that the WeChat client is installed, registers the order's
 * app id, and sends a PayReq filled from the model through the shared MyApplication.mWXapi.
 */
package com.solnorex.pos.Controller;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.webkit.WebView;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.solnorex.pos.MyApplication;
import com.solnorex.pos.model.WXPayModel;
import com.solnorex.pos.util.GsonUtil;
import com.solnorex.pos.util.LogUtils;

public class AppPayController {
    private final static int REQUEST_CODE_SCAN = 0x0;
    private Activity activity;

    @SuppressLint("HandlerLeak")
    public AppPayController(Activity _activity, WebView x5WebView) {
        activity = _activity;
    }

    /**
     * 微信支付
     */
    public void Pay(String Msg) {
        LogUtils.v(Msg);
        WXPayModel wxPayModel = GsonUtil.GsonToBean(Msg, WXPayModel.class);
        wxpay(wxPayModel);
    }

    /**
     * 微信支付封装
     */
    public void wxpay(WXPayModel wxPayModel) {
        // Without the client installed, the method shows a toast and returns before any request is
        // built.
        if (!MyApplication.mWXapi.isWXAppInstalled()) {
            Toast.makeText(activity, "您还未安装微信客户端", Toast.LENGTH_SHORT).show();
            return;
        }
        IWXAPI api = WXAPIFactory.createWXAPI(activity, null);
        api.registerApp(wxPayModel.getApp_id());

        PayReq request = new PayReq();
        request.appId = wxPayModel.getApp_id();
        // The model's mch_id goes into partnerId and wx_package into packageValue; the other
        // fields map by matching names.
        request.partnerId = wxPayModel.getMch_id();
        request.prepayId = wxPayModel.getPrepay_id();
        request.nonceStr = wxPayModel.getNonce_str();
        request.timeStamp = wxPayModel.getTime_stamp();
        request.packageValue = wxPayModel.getWx_package();
        request.sign = wxPayModel.getPay_sign();
        MyApplication.mWXapi.sendReq(request);

    }

    //定义监听事件
    public interface ICallBack {
        void callBack(String Msg);
    }

}
