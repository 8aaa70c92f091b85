package com.solnorex.pos.DB.Model;

/**
 * One goods line of a web page's order list (JSON); prices in cents.
 */
public class GoodsInfo {
    private String goodsname;
    private int goodsnumber;
    private int retailprice;
    private int memprice;

    public String getGoodsname() {
        return goodsname;
    }

    public int getGoodsnumber() {
        return goodsnumber;
    }

    public int getRetailprice() {
        return retailprice;
    }

    public int getMemprice() {
        return memprice;
    }
}
