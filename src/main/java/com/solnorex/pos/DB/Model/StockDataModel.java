package com.solnorex.pos.DB.Model;

/**
 * One row of the stock screen's list: two texts (a supplier's name and phone, or a document's
 * code and time) and the id of what it stands for.
 */
public class StockDataModel {
    private String data1;
    private String data2;
    private String id;

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }

    public void setId(String id) {
        this.id = id;
    }
}
