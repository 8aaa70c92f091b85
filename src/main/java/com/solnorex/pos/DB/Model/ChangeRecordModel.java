/*
 * Wraps one page of stock-movement records together with the page count a caller uses to decide
 * whether to ask for another page. Each record pairs the goods and the operator with the quantity
 * moved and the stock before and after.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * One page of GET /goods/stock/changeRecord/list: the stock movements of goods.
 */
public class ChangeRecordModel extends BaseModel {
    /**
     * Stays 0 when the reply has no total_pages, because an int field keeps its default.
     */
    private int total_pages;
    private List<ListBean> list;

    public int getTotal_pages() {
        return total_pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One stock movement: num moved the stock from before_num to after_num; start_time in Unix seconds. */
    public static class ListBean {
        private String code;
        private String goods_name;
        private String goods_code;
        private String operator;
        private String oper_type;
        /**
         * Kept as text even though it holds Unix seconds, so callers must parse it before they can
         * format or compare it as a date.
         */
        private String start_time;
        private int num;
        private int before_num;
        private int after_num;

        public String getCode() {
            return code;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_code() {
            return goods_code;
        }

        public String getOperator() {
            return operator;
        }

        public String getOper_type() {
            return oper_type;
        }

        public String getStart_time() {
            return start_time;
        }

        public int getNum() {
            return num;
        }

        public int getBefore_num() {
            return before_num;
        }

        public int getAfter_num() {
            return after_num;
        }
    }
}
