/*
 * Holds one goods record of seventeen String fields, from categories to warn_num, with plain
 * accessors and a toString that prints them all. It does not extend BaseModel, unlike PayModel or
 * SyncGoodInfo, so nothing from that base applies here. Every field, even the price, count and
 * time ones, is text, so callers parse values themselves, and each unset field stays null.
 */
package com.solnorex.pos.DB.Model;

public class SyncGoodModel {
    private String categories;

    /**
     * delete_time and update_time are kept as received; DateHelper.dateToStamp expects the
     * yyyy-MM-dd HH:mm:ss pattern while timedate expects whole seconds, so the right converter
     * depends on what the text holds.
     */
    private String delete_time;
    private String goods_code;
    private String goods_integral;
    private String goods_name;
    private String goods_num;
    /**
     * goods_price and mem_price are text; if they hold decimal amounts, DataFormat.getPrice turns
     * them into whole hundredths, so "12.5" gives 1250, and an empty or null string gives 0.
     */
    private String goods_price;
    private String id;
    private String is_integral;
    private String mem_price;
    private String sales_way;
    /**
     * shop_id is a String here, while QuickOrderModel and Constants.SHOP_ID hold it as an int, so
     * matching records against the current shop needs a conversion.
     */
    private String shop_id;
    private String specs;
    private String stock_money;
    private String unit;
    private String update_time;
    private String warn_num;

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getDelete_time() {
        return delete_time;
    }

    public void setDelete_time(String delete_time) {
        this.delete_time = delete_time;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getGoods_integral() {
        return goods_integral;
    }

    public void setGoods_integral(String goods_integral) {
        this.goods_integral = goods_integral;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public void setGoods_price(String goods_price) {
        this.goods_price = goods_price;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_integral() {
        return is_integral;
    }

    public void setIs_integral(String is_integral) {
        this.is_integral = is_integral;
    }

    public String getMem_price() {
        return mem_price;
    }

    public void setMem_price(String mem_price) {
        this.mem_price = mem_price;
    }

    public String getSales_way() {
        return sales_way;
    }

    public void setSales_way(String sales_way) {
        this.sales_way = sales_way;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getSpecs() {
        return specs;
    }

    public void setSpecs(String specs) {
        this.specs = specs;
    }

    public String getStock_money() {
        return stock_money;
    }

    public void setStock_money(String stock_money) {
        this.stock_money = stock_money;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getWarn_num() {
        return warn_num;
    }

    public void setWarn_num(String warn_num) {
        this.warn_num = warn_num;
    }

    @Override
    public String toString() {
        // Concatenates every field in declaration order, each single-quoted; a null field prints
        // as 'null', so a record with only goods_name "Tea" set shows goods_name='Tea' among
        // sixteen 'null' entries.
        return "SyncGoodModel{" +
                "categories='" + categories + '\'' +
                ", delete_time='" + delete_time + '\'' +
                ", goods_code='" + goods_code + '\'' +
                ", goods_integral='" + goods_integral + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_num='" + goods_num + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", id='" + id + '\'' +
                ", is_integral='" + is_integral + '\'' +
                ", mem_price='" + mem_price + '\'' +
                ", sales_way='" + sales_way + '\'' +
                ", shop_id='" + shop_id + '\'' +
                ", specs='" + specs + '\'' +
                ", stock_money='" + stock_money + '\'' +
                ", unit='" + unit + '\'' +
                ", update_time='" + update_time + '\'' +
                ", warn_num='" + warn_num + '\'' +
                '}';
    }
}
