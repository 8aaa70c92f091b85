/*
 * Implementers receive a BillModel, a CashiersModel, or an error message string.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.BillModel;
import com.solnorex.pos.DB.Model.CashiersModel;

public interface BillView {
    void get_bill(BillModel model);
    void get_cashiers(CashiersModel  model);
    void error(String msg);
}
