/*
 * Holds the fields of one payment request as plain mutable properties: a payment type, amounts,
 * the list of goods, member details and several order and payment identifiers. Each accessor only
 * reads or writes its field, with no checks or defaults. Whatever fills the object must set every
 * value a later step reads, because an unset String stays null and an unset int stays 0.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

public class PayModel extends BaseModel {
    private String pay_type;
    private int consumption;
    /**
     * sum is kept as a String while consumption and adiscount are ints, so any arithmetic on sum
     * needs a parse first.
     */
    private String sum;
    private int adiscount;
    /**
     * The setter stores the caller's list reference and the getter hands that same reference back,
     * so changes made through either side show up in this model.
     */
    private List<GoodsInfo> goodlist;
    private String membernumber;
    private String pay_order_no;
    private String order_number;
    private String source;
    private String table_id;
    /**
     * If this model is read through JsonHelper, Gson binds each JSON key to the field of the same
     * spelling, so renaming a field such as fToken changes which key fills it.
     */
    private String fToken;
    private String orderid;
    private String uid;
    private String membername;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }
    private String memberphone;

    public String getMemberphone() {
        return memberphone;
    }

    public void setMemberphone(String memberphone) {
        this.memberphone = memberphone;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public int getConsumption() {
        return consumption;
    }

    public void setConsumption(int consumption) {
        this.consumption = consumption;
    }

    public List<GoodsInfo> getGoodlist() {
        return goodlist;
    }

    public void setGoodlist(List<GoodsInfo> goodlist) {
        this.goodlist = goodlist;
    }

    public String getSum() {
        return sum;
    }

    public void setSum(String sum) {
        this.sum = sum;
    }

    public int getAdiscount() {
        return adiscount;
    }

    public void setAdiscount(int adiscount) {
        this.adiscount = adiscount;
    }


    public String getMembernumber() {
        return membernumber;
    }

    public void setMembernumber(String membernumber) {
        this.membernumber = membernumber;
    }

    public String getPay_order_no() {
        return pay_order_no;
    }

    public void setPay_order_no(String pay_order_no) {
        this.pay_order_no = pay_order_no;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTable_id() {
        return table_id;
    }

    public void setTable_id(String table_id) {
        this.table_id = table_id;
    }

    public String getfToken() {
        return fToken;
    }

    public void setfToken(String fToken) {
        this.fToken = fToken;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMembername() {
        return membername;
    }

    public void setMembername(String membername) {
        this.membername = membername;
    }
}
