package com.solnorex.pos.model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * The answer of POST /devices/versions/update: for each host program the device reported, whether
 * it must be updated and where its installer is.
 */
public class UpdateDevices extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private boolean is_required_update;
        private String url;

        public boolean isIs_required_update() {
            return is_required_update;
        }

        public String getUrl() {
            return url;
        }
    }
}
