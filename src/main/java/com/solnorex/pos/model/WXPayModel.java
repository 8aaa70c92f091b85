package com.solnorex.pos.model;

/**
 * A WeChat app payment as the web front end hands it to AppPayController (JSON, read with Gson):
 * the fields of the SDK's PayReq.
 */
public class WXPayModel {
    private String app_id;
    private String mch_id;
    private String prepay_id;
    private String nonce_str;
    private String time_stamp;
    private String wx_package;
    private String pay_sign;

    public String getApp_id() {
        return app_id;
    }

    public String getMch_id() {
        return mch_id;
    }

    public String getPrepay_id() {
        return prepay_id;
    }

    public String getNonce_str() {
        return nonce_str;
    }

    public String getTime_stamp() {
        return time_stamp;
    }

    public String getWx_package() {
        return wx_package;
    }

    public String getPay_sign() {
        return pay_sign;
    }
}
