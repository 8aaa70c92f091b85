package com.solnorex.pos.DB.Model;

/**
 * One stock document of GET /merchants/stock/all/list; create_time is yyyy-MM-dd HH:mm:ss.
 */
public class OrderQueryModel {
    private String code;
    private String operator;
    private String create_time;

    public String getCode() {
        return code;
    }

    public String getOperator() {
        return operator;
    }

    public String getCreate_time() {
        return create_time;
    }
}
