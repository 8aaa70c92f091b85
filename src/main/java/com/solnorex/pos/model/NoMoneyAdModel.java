package com.solnorex.pos.model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * Reply of GET /deviceAdvert/common/advert: the common adverts shown when none is booked.
 */
public class NoMoneyAdModel extends BaseModel {
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public static class ListBean {
        private List<String> source;

        /** The image addresses. */
        public List<String> getSource() {
            return source;
        }
    }
}
