/*
 * Holds an order number, shop_id, total_price, a LimitModel and a deposit behind plain accessors.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

public class QuickOrderModel extends BaseModel {
    private String  order_no;

    private int shop_id;
    private int total_price;
    /**
     * The getter returns the same LimitModel object that was set, so changes to it are seen by
     * every holder.
     */
    private LimitModel limit;


    /**
     * deposit is a String although total_price is an int, so the two cannot be added without a
     * parse.
     */
    private String deposit;

    /**
     * The pair is named getOrder_id and setOrder_id but reads and writes order_no, so callers
     * reach that field only through these names.
     */
    public String getOrder_id() {
        return order_no;
    }

    public void setOrder_id(String order_no) {
        this.order_no = order_no;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public int getTotal_price() {
        return total_price;
    }

    public void setTotal_price(int total_price) {
        this.total_price = total_price;
    }

    public LimitModel getLimit() {
        return limit;
    }

    public void setLimit(LimitModel limit) {
        this.limit = limit;
    }

    public String getDeposit() {
        return deposit;
    }

    public void setDeposit(String deposit) {
        this.deposit = deposit;
    }
}
