/*
 * Holds three string identifiers for one payment setup as plain mutable fields. Each getter
 * returns what its matching setter last stored, or null if that setter was never called.
 */
package com.solnorex.pos.DB.Model;

public class AliPayInfo {
    private String device_num;
    private String merchant_id;
    private String partner_id;

    public String getDevice_num() {
        return device_num;
    }

    public void setDevice_num(String device_num) {
        this.device_num = device_num;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getPartner_id() {
        return partner_id;
    }

    public void setPartner_id(String partner_id) {
        this.partner_id = partner_id;
    }
}
