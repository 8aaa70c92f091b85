package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * The answer of GET /goods/checkStock/find: the goods lines of one stocktake.
 */
public class InventoryDetailsModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One line: the goods, its stock on record and the quantity counted. */
    public static class ListBean {
        private int goods_id;
        private String goods_name;
        private int record_num;
        private int check_num;

        public int getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getRecord_num() {
            return record_num;
        }

        public int getCheck_num() {
            return check_num;
        }
    }
}
