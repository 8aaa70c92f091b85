package com.solnorex.pos.DB.Model;

/**
 * One line of a cashier order: the goods, how it was found ("获取" scanned, "解析" weighed
 * barcode, "无码" without code), the count, and prices in cents (total is the unit price);
 * num is the weight in grams of a weighed line.
 */
public class OrderDetailsModel {
    private int goods_id;
    private String goods_name;
    private String goods_code;
    private String find_type;
    private int buy_count;
    private int total;
    private int member_price;
    private int num;
    private String ordernum;

    public int getGoods_id() {
        return goods_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public String getGoods_code() {
        return goods_code;
    }

    public void setGoods_code(String goods_code) {
        this.goods_code = goods_code;
    }

    public String getFind_type() {
        return find_type;
    }

    public void setFind_type(String find_type) {
        this.find_type = find_type;
    }

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getMember_price() {
        return member_price;
    }

    public void setMember_price(int member_price) {
        this.member_price = member_price;
    }

    public int getNum() {
        return num;
    }

    public String getOrdernum() {
        return ordernum;
    }

    public void setOrdernum(String ordernum) {
        this.ordernum = ordernum;
    }
}
