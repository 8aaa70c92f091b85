package com.solnorex.pos.DB.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solnorex.pos.util.GsonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The device's own SQLite file of held orders (挂单): table held_order, one row per order, and
 * held_order_line, one row per line. Each row keeps the app's JSON of the model beside the
 * column it is searched by.
 */
class HeldOrderDb extends SQLiteOpenHelper {
    static final String ORDERS = "held_order";
    static final String LINES = "held_order_line";

    private static HeldOrderDb instance;
    private final Context app;

    private HeldOrderDb(Context app) {
        super(app, "held_orders.db", null, 1);
        this.app = app;
    }

    /** The one helper of the running application, so the file has one connection. */
    static synchronized HeldOrderDb get(Context context) {
        if (instance == null || instance.app != context.getApplicationContext()) {
            instance = new HeldOrderDb(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + ORDERS + " (order_num TEXT, isfukuan TEXT, json TEXT)");
        db.execSQL("CREATE TABLE " + LINES + " (order_num TEXT, json TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Adds a row: the model's JSON and the searched columns' values. */
    void insert(String table, Object model, ContentValues columns) {
        columns.put("json", GsonUtil.GsonString(model));
        getWritableDatabase().insert(table, null, columns);
    }

    /** The models of the rows whose column has the value, in the order they were added. */
    <T> List<T> search(String table, String column, String value, Class<T> type) {
        List<T> found = new ArrayList<>();
        try (Cursor c = getReadableDatabase().query(table, new String[] {"json"}, column + " = ?",
                new String[] {value}, null, null, "rowid")) {
            while (c.moveToNext()) {
                found.add(GsonUtil.GsonToBean(c.getString(0), type));
            }
        }
        return found;
    }
}
