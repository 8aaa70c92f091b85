/*
 * Holds an int code, a message, two boolean signing flags and two nested beans with account
 * identifiers for ali_pay and wechat_pay. Constants keeps one shared instance in offineModel, so
 * replacing or changing it there changes what every reader sees. The nested beans are null until
 * set, so callers check ali_pay or wechat_pay before reading their fields.
 */
package com.solnorex.pos.Helper;

public class OffineModel {


    private AliPayBean ali_pay;
    private int code;
    /**
     * Both flags default to false, so an object whose flags were never set reads as not signing
     * for either channel; their getters carry the doubled prefix isIs_.
     */
    private boolean is_ali_pay_signing;
    private boolean is_wechat_pay_signing;
    private String message;
    private WechatPayBean wechat_pay;

    public AliPayBean getAli_pay() {
        return ali_pay;
    }

    public void setAli_pay(AliPayBean ali_pay) {
        this.ali_pay = ali_pay;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public boolean isIs_ali_pay_signing() {
        return is_ali_pay_signing;
    }

    public void setIs_ali_pay_signing(boolean is_ali_pay_signing) {
        this.is_ali_pay_signing = is_ali_pay_signing;
    }

    public boolean isIs_wechat_pay_signing() {
        return is_wechat_pay_signing;
    }

    public void setIs_wechat_pay_signing(boolean is_wechat_pay_signing) {
        this.is_wechat_pay_signing = is_wechat_pay_signing;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public WechatPayBean getWechat_pay() {
        return wechat_pay;
    }

    public void setWechat_pay(WechatPayBean wechat_pay) {
        this.wechat_pay = wechat_pay;
    }

    /**
     * Being static, it holds no reference to an outer OffineModel and can be created on its own,
     * as Gson does for static nested classes.
     */
    public static class AliPayBean {

        private String device_num;
        private String partner_id;
        private String merchant_id;

        public String getDevice_num() {
            return device_num;
        }

        public void setDevice_num(String device_num) {
            this.device_num = device_num;
        }

        public String getPartner_id() {
            return partner_id;
        }

        public void setPartner_id(String partner_id) {
            this.partner_id = partner_id;
        }

        public String getMerchant_id() {
            return merchant_id;
        }

        public void setMerchant_id(String merchant_id) {
            this.merchant_id = merchant_id;
        }
    }

    /**
     * Groups four String identifiers for the wechat_pay side, each null until set; like AliPayBean
     * it is static and needs no outer instance.
     */
    public static class WechatPayBean {

        private String app_id;
        private String mch_id;
        private String store_id;
        private String sub_mch_id;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getMch_id() {
            return mch_id;
        }

        public void setMch_id(String mch_id) {
            this.mch_id = mch_id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getSub_mch_id() {
            return sub_mch_id;
        }

        public void setSub_mch_id(String sub_mch_id) {
            this.sub_mch_id = sub_mch_id;
        }
    }
}
