/*
 * Holds one page of the shop's online orders as parsed from the reply. Each order nests its items,
 * the buyer's phone under ext_info.user_address, and a set of flags saying which merchant actions
 * are open. This lets a screen read which actions to offer from the flags instead of deriving them
 * from the status. All fields are read-only after parsing.
 */
package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * One page of GET /order/list for the shop's online orders, with their items and the actions the
 * merchant may take on each.
 */
public class ShopMyOrderOnLineModel extends BaseModel {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    /**
     * One online order. online_status is UnPaid, Paid, Shipped, Complete or Cancel; for an order
     * whose cancelling was asked for (online_is_cancel), refund_state tells its refund.
     */
    public static class ListBean {
        private String order_no;
        /**
         * Kept as text; this class does not parse it into a date.
         */
        private String created_at;
        /**
         * The paid amount in fen as an int, so 2590 stands for 25.90 yuan.
         */
        private int payment_amount;
        private String online_status;
        private boolean online_is_cancel;
        private String refund_state;
        private String sub_genre;
        private OperatingStatusBean operating_status;
        /**
         * To reach the buyer's phone, go through ext_info and then user_address; either level is
         * null when the reply omits it.
         */
        private ExtInfoBean ext_info;
        private List<ItemsBean> items;

        public String getOrder_no() {
            return order_no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public int getPayment_amount() {
            return payment_amount;
        }

        public String getOnline_status() {
            return online_status;
        }

        public boolean isOnline_is_cancel() {
            return online_is_cancel;
        }

        public String getRefund_state() {
            return refund_state;
        }

        public String getSub_genre() {
            return sub_genre;
        }

        public OperatingStatusBean getOperating_status() {
            return operating_status;
        }

        public ExtInfoBean getExt_info() {
            return ext_info;
        }

        public List<ItemsBean> getItems() {
            return items;
        }
    }

    /** The actions open to the merchant on the order. */
    public static class OperatingStatusBean {
        /**
         * Each flag is false when the reply omits it, so a missing flag reads as that action not
         * being open.
         */
        private boolean merchant_cancel;
        private boolean merchant_shipped;
        private boolean merchant_refund_confirms;
        private boolean merchant_cancel_shipped;
        private boolean merchant_refund_cancel;

        public boolean isMerchant_cancel() {
            return merchant_cancel;
        }

        public boolean isMerchant_shipped() {
            return merchant_shipped;
        }

        public boolean isMerchant_refund_confirms() {
            return merchant_refund_confirms;
        }

        public boolean isMerchant_cancel_shipped() {
            return merchant_cancel_shipped;
        }

        public boolean isMerchant_refund_cancel() {
            return merchant_refund_cancel;
        }
    }

    /**
     * Only the user_address part of the extra info is mapped; other keys under ext_info are
     * ignored when the reply is parsed.
     */
    public static class ExtInfoBean {
        private UserAddressBean user_address;

        public UserAddressBean getUser_address() {
            return user_address;
        }
    }

    public static class UserAddressBean {
        private String phone;

        public String getPhone() {
            return phone;
        }
    }

    /** One line of the order; price in fen. */
    public static class ItemsBean {
        private String goods_name;
        private int price;
        private int quantity;
        private String pic;

        public String getGoods_name() {
            return goods_name;
        }

        public int getPrice() {
            return price;
        }

        public int getQuantity() {
            return quantity;
        }

        public String getPic() {
            return pic;
        }
    }
}
