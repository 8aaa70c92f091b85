/*
 * Holds one page of the shop's goods with the total page count. Each goods row carries catalogue
 * data read from the reply, plus three fields with setters that the app can change after parsing:
 * a counted quantity used in stocktaking, and a quantity and unit purchase price used for purchase
 * orders, which GoodsModel.ListBean inherits.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * One page of GET /goods/list: the shop's goods (prices in fen) and the number of pages.
 */
public class GoodsModel1 extends BaseModel {
    private List<ListBean> list;
    private int total_pages;

    public List<ListBean> getList() {
        return list;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public static class ListBean {
        private int id;
        private String goods_name;
        private String pic;
        private String unit;
        private String specs;
        private int goods_num;
        /**
         * Prices are int fen, so 1250 stands for 12.50 yuan.
         */
        private int offline_goods_price;
        private int mem_price;
        private int cost_price;
        /**
         * Unlike the catalogue fields above it has a setter, so a screen can record a counted
         * quantity on the row itself.
         */
        private int check_num;
        /**
         * num and jhprize both have setters and are filled in by the app when the row becomes a
         * purchase line, not by the catalogue data.
         */
        private int num;
        private int jhprize;

        public int getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getPic() {
            return pic;
        }

        public String getUnit() {
            return unit;
        }

        public String getSpecs() {
            return specs;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public int getOffline_goods_price() {
            return offline_goods_price;
        }

        public int getMem_price() {
            return mem_price;
        }

        public int getCost_price() {
            return cost_price;
        }

        public int getCheck_num() {
            return check_num;
        }

        public void setCheck_num(int check_num) {
            this.check_num = check_num;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getJhprize() {
            return jhprize;
        }

        public void setJhprize(int jhprize) {
            this.jhprize = jhprize;
        }
    }
}
