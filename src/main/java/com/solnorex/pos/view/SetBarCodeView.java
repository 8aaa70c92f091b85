/*
 * Implementers receive a BarCodeRuleModel and a BaseModel from set_useRule.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.BarCodeRuleModel;
import com.solnorex.pos.base.BaseModel;

public interface SetBarCodeView {
    void get_barCodeRule_list(BarCodeRuleModel model);
    void set_useRule(BaseModel m);
}
