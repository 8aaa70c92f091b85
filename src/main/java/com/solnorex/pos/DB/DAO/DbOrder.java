package com.solnorex.pos.DB.DAO;

import android.content.ContentValues;
import android.content.Context;

import com.solnorex.pos.DB.Model.OrderModel;

import java.util.List;

/** The held orders in the device's own store; their lines are in DbOrderDetails. */
public class DbOrder {
    private final HeldOrderDb db;

    private DbOrder(Context context) {
        db = HeldOrderDb.get(context);
    }

    public static DbOrder getInstance(Context context) {
        return new DbOrder(context);
    }

    public void insert(OrderModel order) {
        ContentValues columns = new ContentValues();
        columns.put("order_num", order.getOrder_num());
        columns.put("isfukuan", order.getIsfukuan());
        db.insert(HeldOrderDb.ORDERS, order, columns);
    }

    /** The orders whose paid mark is isfukuan ("0": held, not paid), oldest first. */
    public List<OrderModel> searchByWhere(String isfukuan) {
        return db.search(HeldOrderDb.ORDERS, "isfukuan", isfukuan, OrderModel.class);
    }

    /** Removes the order; its lines stay for the cashier that takes the order up again. */
    public void delete(String orderNum) {
        db.getWritableDatabase().delete(HeldOrderDb.ORDERS, "order_num = ?", new String[] {orderNum});
    }
}
