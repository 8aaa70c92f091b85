package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

/**
 * The answer of GET /devices: this device and the shop it is bound to (ids 0 while unbound).
 */
public class DevicesModel extends BaseModel {
    private DeviceBean device;

    public DeviceBean getDevice() {
        return device;
    }

    public static class DeviceBean {
        private int shop_id;
        private int shopkeeper_id;
        private String activation_code;

        public int getShop_id() {
            return shop_id;
        }

        public int getShopkeeper_id() {
            return shopkeeper_id;
        }

        public String getActivation_code() {
            return activation_code;
        }
    }
}
