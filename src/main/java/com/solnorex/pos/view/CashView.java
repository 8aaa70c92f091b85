/*
 * Implementers receive an order number string or a MemberModel.
 */
package com.solnorex.pos.view;

import com.solnorex.pos.DB.Model.MemberModel;

public interface CashView {

    void orderdetails(String order_no);

    void memberdetails(MemberModel mb);

}
