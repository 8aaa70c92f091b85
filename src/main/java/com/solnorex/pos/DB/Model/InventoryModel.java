package com.solnorex.pos.DB.Model;

/**
 * One counted goods line of a stocktake: the stock on record and the quantity counted. The lines
 * go to POST /goods/checkStock/create as its "detail".
 */
public class InventoryModel {
    private int goods_id;
    private String goods_name;
    private String specs;
    private String unit;
    private int record_num;
    private int check_num;

    public int getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(int goods_id) {
        this.goods_id = goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public int getRecord_num() {
        return record_num;
    }

    public void setRecord_num(int record_num) {
        this.record_num = record_num;
    }

    public int getCheck_num() {
        return check_num;
    }

    public void setCheck_num(int check_num) {
        this.check_num = check_num;
    }
}
