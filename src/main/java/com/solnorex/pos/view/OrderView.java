/*
 * Single method through which implementers receive an AllOrderListModel.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.AllOrderListModel;

public interface OrderView {
    void get_order_list(AllOrderListModel model);
}
