/*
 * Implementers receive a CheckModel, a ChangeRecordModel or a GoodsModel1, one per method.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.ChangeRecordModel;
import com.solnorex.pos.DB.Model.CheckModel;
import com.solnorex.pos.DB.Model.GoodsModel1;

public interface StockManagerView {
    void get_checklist(CheckModel m);
    void get_changeRecordlist(ChangeRecordModel m);
    void getgoodlist(GoodsModel1 m);
}
