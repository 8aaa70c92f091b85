/*
 * Pairs a list of SyncGoodModel entries with an int total_pages; the list reference is stored and
 * returned as given, and the fields stay null and 0 until set.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

public class SyncGoodInfo extends BaseModel {
    private List<SyncGoodModel> list;
    private int total_pages;

    public List<SyncGoodModel> getList() {
        return list;
    }

    public void setList(List<SyncGoodModel> list) {
        this.list = list;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }
}
