package com.solnorex.pos.DB.Model;

/**
 * The highest amount, in fen, that each way of paying by WeChat or Alipay may take; the "limit"
 * of a new order's reply, held in Constants.limitModel.
 */
public class LimitModel {
    private int wx_payment_code;
    private int ali_payment_code;
    private int wx_collection_code;
    private int ali_collection_code;
    private int wx_face;
    private int ali_face;

    public int getWx_payment_code() {
        return wx_payment_code;
    }

    public int getAli_payment_code() {
        return ali_payment_code;
    }

    public int getWx_collection_code() {
        return wx_collection_code;
    }

    public int getAli_collection_code() {
        return ali_collection_code;
    }

    public int getWx_face() {
        return wx_face;
    }

    public int getAli_face() {
        return ali_face;
    }
}
