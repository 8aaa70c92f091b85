package com.solnorex.pos.DB.Model;

/**
 * One line of a general order as /order/businessSuper/generalOrder takes it: the goods, the count,
 * the name and the unit price in fen (0 lets the server price the goods itself).
 */
public class PlaceOrderModel {
    private int goods_id;
    private int count;
    private String name;
    private int price;

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(int price) {
        this.price = price;
    }
}
