/*
 * Implementers receive a QuickOrderModel from hotel_cashRegisterQuickOrder, an AllOrderListModel,
 * a BaseModel from hotel_pay_deposit, or an error message string.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.AllOrderListModel;
import com.solnorex.pos.DB.Model.QuickOrderModel;
import com.solnorex.pos.base.BaseModel;

public interface HotelView {
    void hotel_cashRegisterQuickOrder(QuickOrderModel model);
    void get_hotel_order_list(AllOrderListModel model);
    void hotel_pay_deposit(BaseModel model);

    void error(String msg);

}
