/*
 * Implementers receive an AllOrderListModel or an error message string.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.AllOrderListModel;

public interface HotelOrderView {
    void get_allOrderList(AllOrderListModel model);

    void error(String msg);
}
