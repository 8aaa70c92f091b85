/*
 * Carries the shop's cashier list as parsed from the reply; each entry has an id and a name that
 * callers may read or replace, plus an enable flag that can only be set.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * Reply of GET /shops/cashiers: the cashiers of the shop.
 */
public class CashiersModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /** One cashier. */
    public static class ListBean {
        private int id;
        private String name;
        private boolean enable;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * enable has no getter in this class, so nothing here reads back the value written.
         */
        public void setEnable(boolean enable) {
            this.enable = enable;
        }
    }
}
