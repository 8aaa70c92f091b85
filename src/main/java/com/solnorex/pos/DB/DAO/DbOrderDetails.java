package com.solnorex.pos.DB.DAO;

import android.content.ContentValues;
import android.content.Context;

import com.solnorex.pos.DB.Model.OrderDetailsModel;

import java.util.List;

/** The lines of the held orders in the device's own store, each under its order's number. */
public class DbOrderDetails {
    private final HeldOrderDb db;

    private DbOrderDetails(Context context) {
        db = HeldOrderDb.get(context);
    }

    public static DbOrderDetails getInstance(Context context) {
        return new DbOrderDetails(context);
    }

    public void insert(OrderDetailsModel line) {
        ContentValues columns = new ContentValues();
        columns.put("order_num", line.getOrdernum());
        db.insert(HeldOrderDb.LINES, line, columns);
    }

    /** The lines of the order, in the order they were added. */
    public List<OrderDetailsModel> searchByWhere(String orderNum) {
        return db.search(HeldOrderDb.LINES, "order_num", orderNum, OrderDetailsModel.class);
    }
}
