package com.solnorex.pos.DB.Model;

/**
 * One purchase order of GET /merchants/stock/purchase/list; create_time is yyyy-MM-dd HH:mm:ss.
 */
public class ReturnPurchaseModel {
    private String s_code;
    private String create_time;

    public String getS_code() {
        return s_code;
    }

    public String getCreate_time() {
        return create_time;
    }
}
