package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * The answer of GET /goods/goodsSort/list: the shop's goods sorts, each sub-sort after its sort.
 */
public class ShopSortModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int sort_id;
        private String sort_name;

        public int getSort_id() {
            return sort_id;
        }

        public String getSort_name() {
            return sort_name;
        }
    }
}
