/*
 * Implementers receive a SortsModel or UnitsModel, and a BaseModel from each of addgoods,
 * savegoods and delgood.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.SortsModel;
import com.solnorex.pos.DB.Model.UnitsModel;
import com.solnorex.pos.base.BaseModel;

public interface GoodsInfoView {
    void getgoodsorts(SortsModel m);
    void getgoodunits(UnitsModel m);
    void addgoods(BaseModel m);
    void savegoods(BaseModel m);
    void delgood(BaseModel m);
}
