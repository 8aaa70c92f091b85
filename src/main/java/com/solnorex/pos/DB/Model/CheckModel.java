/*
 * Wraps one page of stocktake headers and the number of pages; each header carries only its code
 * and its creation time, both as text.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * One page of GET /goods/checkStock/list: the stocktakes.
 */
public class CheckModel extends BaseModel {
    private int total_pages;
    private List<ListBean> list;

    public int getTotal_pages() {
        return total_pages;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** One stocktake; create_time is yyyy-MM-dd HH:mm:ss. */
    public static class ListBean {
        private String check_code;
        /**
         * Kept as a string, so sorting by date or doing date arithmetic needs parsing first.
         */
        private String create_time;

        public String getCheck_code() {
            return check_code;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
