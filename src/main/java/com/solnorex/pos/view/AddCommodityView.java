/*
 * Interface whose implementer receives a goods-sort, unit or single-goods model, a BaseModel from
 * insertshop or deleteshop, and a message string through error.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.OneGoodsModel;
import com.solnorex.pos.DB.Model.ShopSortModel;
import com.solnorex.pos.DB.Model.UnitModel;
import com.solnorex.pos.base.BaseModel;

public interface AddCommodityView {
    void getinfotype(ShopSortModel m);
    void getinfounit(UnitModel m);
    void getonegoods(OneGoodsModel m);
    void insertshop(BaseModel m);
    void deleteshop(BaseModel m);
    void error(String msg);
}
