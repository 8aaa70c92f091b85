/*
 * Implementers receive one model per method: RawDataModel, AliFaceInitModel, OffineModel,
 * BaseModel, QuickOrderModel, QueryStateModel and PayOrderNoModel, plus an error message string.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.AliFaceInitModel;
import com.solnorex.pos.DB.Model.PayOrderNoModel;
import com.solnorex.pos.DB.Model.QueryStateModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.DB.Model.RawDataModel;
import com.solnorex.pos.Helper.OffineModel;
import com.solnorex.pos.base.BaseModel;

import java.util.Map;

public interface PayView {
    void get_faceInit(RawDataModel model);
    void get_ali_faceInit(AliFaceInitModel m);
    void get_offline(OffineModel model);
    void pay(BaseModel model);
    void cashRegisterQuickOrder(QuickOrderModel model);
    void query_state(QueryStateModel model);
    void error(String msg);
    /**
     * Takes a raw, untyped Map, so implementers must cast its keys and values themselves.
     */
    void getWxpayfaceRawdata(Map m);

    void facePayGetPayOrderNo(PayOrderNoModel m);
}
