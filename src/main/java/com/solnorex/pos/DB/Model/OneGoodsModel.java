/*
 * Wraps the single goods item returned by a lookup, nested under goods_info. The item holds
 * identity and display text, a stock count, several prices in fen (online, offline, cost, line
 * price and package fee), a per-purchase amount limit and two int switches for online and offline
 * sale. Every field is read-only after parsing.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

/**
 * The answer of GET /goods/find: one goods item of the shop (prices in fen).
 */
public class OneGoodsModel extends BaseModel {
    /**
     * Null when the reply has no goods_info, so callers should check it before reading the item.
     */
    private GoodsInfoBean goods_info;

    public GoodsInfoBean getGoods_info() {
        return goods_info;
    }

    public static class GoodsInfoBean {
        private String goods_name;
        private String goods_sort;
        private String goods_code;
        private String unit;
        private String pic;
        private int goods_num;
        /**
         * All prices are int fen; for example, 1999 stands for 19.99 yuan.
         */
        private int online_goods_price;
        private int offline_goods_price;
        private int cost_price;
        private int line_price;
        private int package_fee;
        private int amount_limit_once;
        /**
         * The sale switches are ints rather than booleans, so callers compare them with a number.
         */
        private int online_switch;
        private int offline_switch;

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_sort() {
            return goods_sort;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public String getUnit() {
            return unit;
        }

        public String getPic() {
            return pic;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public int getOnline_goods_price() {
            return online_goods_price;
        }

        public int getOffline_goods_price() {
            return offline_goods_price;
        }

        public int getCost_price() {
            return cost_price;
        }

        public int getLine_price() {
            return line_price;
        }

        public int getPackage_fee() {
            return package_fee;
        }

        public int getAmount_limit_once() {
            return amount_limit_once;
        }

        public int getOnline_switch() {
            return online_switch;
        }

        public int getOffline_switch() {
            return offline_switch;
        }
    }
}
