package com.solnorex.pos.DB.Model;

/**
 * One goods line of a purchase order sent to POST /goods/stock/purchase: the goods, the quantity
 * bought and the unit purchase price in fen.
 */
public class StockGoodsModel {
    private int goods_id;
    private int goods_num;
    private int goods_price;

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_num(int goods_num) {
        this.goods_num = goods_num;
    }

    public void setGoods_price(int goods_price) {
        this.goods_price = goods_price;
    }
}
