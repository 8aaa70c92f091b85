package com.solnorex.pos.DB.Model;

/**
 * The goods sorts as GoodsInfoView receives them: the answer of GET /goods/goodsSort/list.
 */
public class SortsModel extends ShopSortModel {
}
