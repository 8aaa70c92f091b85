/*
 * Groups pay_id, pay_order_no and an int state behind plain getters and setters.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

public class QueryPayModel extends BaseModel {
    private String pay_id;
    private String pay_order_no;
    /**
     * state is an int here but a String in QueryStateModel, so values moved between the two need a
     * conversion; unset, it reads 0.
     */
    private int state;

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getPay_order_no() {
        return pay_order_no;
    }

    public void setPay_order_no(String pay_order_no) {
        this.pay_order_no = pay_order_no;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }
}
