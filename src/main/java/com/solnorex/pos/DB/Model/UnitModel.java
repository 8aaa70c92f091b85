/*
 * Wraps the shop's unit list in a BaseModel reply; each ListBean pairs a numeric id with the unit
 * name to show, and both are read-only.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * The answer of GET /goods/units: the shop's goods units.
 */
public class UnitModel extends BaseModel {
    /**
     * Null unless filled, and getList hands back this same list rather than a copy.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private int id;
        private String unit_name;

        public int getId() {
            return id;
        }

        public String getUnit_name() {
            return unit_name;
        }
    }
}
