package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

/**
 * The answer of GET /devices: this device and the shop it is bound to (ids 0 while unbound), with
 * the shop's name and solution (BusinessSuper, Restaurant or Hotel).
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
        private String shop_name;
        private String solution;

        public int getShop_id() {
            return shop_id;
        }

        public int getShopkeeper_id() {
            return shopkeeper_id;
        }

        public String getActivation_code() {
            return activation_code;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getSolution() {
            return solution;
        }
    }
}
