package com.solnorex.pos.model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * Reply of GET /deviceAdvert/current: the paid adverts booked for this device, one entry per
 * screen area.
 */
public class AdModel extends BaseModel {
    private List<AdvertsBean> adverts;

    public List<AdvertsBean> getAdverts() {
        return adverts;
    }

    /** One booking: its image addresses, the screen area ("Full" or a part) and its end in Unix seconds. */
    public static class AdvertsBean {
        private List<String> adverts;
        private String screen;
        private String end_time;

        public List<String> getAdverts() {
            return adverts;
        }

        public String getScreen() {
            return screen;
        }

        public String getEnd_time() {
            return end_time;
        }
    }
}
