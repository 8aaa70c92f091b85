/*
 * Carries a single pay_order_no string behind a getter and setter; it reads null until set.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

public class PayOrderNoModel extends BaseModel {

    private String pay_order_no;

    public String getPay_order_no() {
        return pay_order_no;
    }

    public void setPay_order_no(String pay_order_no) {
        this.pay_order_no = pay_order_no;
    }
}
