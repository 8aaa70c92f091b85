package com.solnorex.pos.DB.Model;

/**
 * Goods chosen for a purchase order, as ChooseCommodityActivity returns them as JSON.
 */
public class GoodsModel {

    /** A goods row of GoodsModel1 with the quantity bought (num) and the unit purchase price in fen (jhprize). */
    public static class ListBean extends GoodsModel1.ListBean {
    }
}
