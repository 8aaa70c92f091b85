/*
 * Extends IBaseView and adds methods receiving a ShopMyOrderOnLineModel and a BaseModel from
 * altersta.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.ShopMyOrderOnLineModel;
import com.solnorex.pos.base.BaseModel;
import com.solnorex.pos.base.IBaseView;

public interface SOrderView extends IBaseView {
    void getorder(ShopMyOrderOnLineModel model);
    void altersta(BaseModel model);
}
