/*
 * Groups four String fields, state, pay_order_no, pay_id and order_no, behind getters and setters
 * with no checks, so each reads null until set.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

public class QueryStateModel extends BaseModel {
    /**
     * Unlike the int state of QueryPayModel, this state is text, so comparing it with a number
     * needs a parse or a string match.
     */
    private String state;
    private String pay_order_no;
    private String pay_id;
    private String order_no;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPay_order_no() {
        return pay_order_no;
    }

    public void setPay_order_no(String pay_order_no) {
        this.pay_order_no = pay_order_no;
    }

    public String getPay_id() {
        return pay_id;
    }

    public void setPay_id(String pay_id) {
        this.pay_id = pay_id;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
