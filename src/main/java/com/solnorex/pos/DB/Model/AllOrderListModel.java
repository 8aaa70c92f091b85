/*
 * Carries one page of an order listing: a status code and message, the current page number, the
 * page count, and the order rows for that page. Every value arrives only through a setter. Nothing
 * here computes, checks or links the values, so a caller paging through results must compare
 * current_page with total_pages itself. Each nested ListBean stores one order's amounts, state
 * strings, times and shop and table references. The empty ExtInfoBean gives ext_info a type but no
 * content.
 */
package com.solnorex.pos.DB.Model;

import java.util.List;

public class AllOrderListModel  {

    /**
     * int fields start at 0 before any setter runs, so an unset code cannot be told apart from a
     * stored 0.
     */
    private int code;
    /**
     * No rule ties current_page to total_pages; a page of 3 with total_pages 2 is stored as is.
     * This class does not fix whether pages count from 0 or from 1.
     */
    private int current_page;
    private String message;
    private int total_pages;
    /**
     * Stays null until setList is called, so code that iterates it must handle null as well as an
     * empty list.
     */
    private List<ListBean> list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getCurrent_page() {
        return current_page;
    }

    public void setCurrent_page(int current_page) {
        this.current_page = current_page;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    /**
     * Returns the stored list itself, so a change made through the returned reference is seen by
     * every later getList caller.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the given reference rather than a copy, so if the caller later changes that list, this
     * model changes with it.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One order row whose fields are all independent. For example, actual_payment_amount is stored
     * as given and is never derived here from payment_amount, coupon_amount or refund_amount.
     */
    public static class ListBean {

        private String ac_code;
        private int account_id;
        /**
         * Amounts are int, so each is bounded by Java's int range of about plus or minus 2.1
         * billion. The class does not say what one unit of an amount is.
         */
        private int actual_payment_amount;
        private int cashier_id;
        private String cashier_name;
        private String combined_order_no;
        private int coupon_amount;
        private int coupon_id;
        /**
         * created_at is kept as a raw string with no parsing or format check, so any text,
         * including an empty one, is accepted.
         */
        private String created_at;
        private int delivery_amount;
        private String delivery_status;
        /**
         * ext_info is typed as the empty ExtInfoBean, so no field of it can be read back, whatever
         * is placed in it.
         */
        private ExtInfoBean ext_info;
        private String genre;
        private String hotel_deposit;
        private String hotel_phone;
        private int id;
        private String imei;
        private int item_count;
        /**
         * Four online time fields are declared Object, unlike online_finish_time, which is a
         * String. A caller must check for null and for the runtime type before using any of the
         * four.
         */
        private Object online_cancel_time;
        private String online_finish_time;
        /**
         * A boolean defaults to false, so an order whose flag was never set reads as not
         * cancelled.
         */
        private boolean online_is_cancel;
        private Object online_refund_time;
        /**
         * online_status is a free string, as are pay_state and refund_state below; no set of
         * allowed values is enforced.
         */
        private String online_status;
        private Object online_subsidy_time;
        private Object online_unfreeze_time;
        private String order_no;
        private int package_amount;
        private String pay_genre;
        private String pay_id;
        private String pay_order_no;
        private String pay_state;
        private String pay_time;
        private int payment_amount;
        private int refund_amount;
        private String refund_record;
        private String refund_state;
        private String remark;
        /**
         * The score fields all default to 0, and nothing links score to score_amount or to
         * score_operate_id.
         */
        private int score;
        private int score_amount;
        private int score_operate_id;
        private int shop_id;
        private String shop_name;
        private int shopkeeper_id;
        private String solution;
        private String sub_genre;
        private String table_area;
        /**
         * table_id reads 0 until it is set, the same as a stored 0, so it cannot show on its own
         * whether a table was given.
         */
        private int table_id;
        private String table_name;

        public String getAc_code() {
            return ac_code;
        }

        public void setAc_code(String ac_code) {
            this.ac_code = ac_code;
        }

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public int getActual_payment_amount() {
            return actual_payment_amount;
        }

        public void setActual_payment_amount(int actual_payment_amount) {
            this.actual_payment_amount = actual_payment_amount;
        }

        public int getCashier_id() {
            return cashier_id;
        }

        public void setCashier_id(int cashier_id) {
            this.cashier_id = cashier_id;
        }

        public String getCashier_name() {
            return cashier_name;
        }

        public void setCashier_name(String cashier_name) {
            this.cashier_name = cashier_name;
        }

        public String getCombined_order_no() {
            return combined_order_no;
        }

        public void setCombined_order_no(String combined_order_no) {
            this.combined_order_no = combined_order_no;
        }

        public int getCoupon_amount() {
            return coupon_amount;
        }

        public void setCoupon_amount(int coupon_amount) {
            this.coupon_amount = coupon_amount;
        }

        public int getCoupon_id() {
            return coupon_id;
        }

        public void setCoupon_id(int coupon_id) {
            this.coupon_id = coupon_id;
        }

        public String getCreated_at() {
            return created_at;
        }

        public void setCreated_at(String created_at) {
            this.created_at = created_at;
        }

        public int getDelivery_amount() {
            return delivery_amount;
        }

        public void setDelivery_amount(int delivery_amount) {
            this.delivery_amount = delivery_amount;
        }

        public String getDelivery_status() {
            return delivery_status;
        }

        public void setDelivery_status(String delivery_status) {
            this.delivery_status = delivery_status;
        }

        public ExtInfoBean getExt_info() {
            return ext_info;
        }

        public void setExt_info(ExtInfoBean ext_info) {
            this.ext_info = ext_info;
        }

        public String getGenre() {
            return genre;
        }

        public void setGenre(String genre) {
            this.genre = genre;
        }

        public String getHotel_deposit() {
            return hotel_deposit;
        }

        public void setHotel_deposit(String hotel_deposit) {
            this.hotel_deposit = hotel_deposit;
        }

        public String getHotel_phone() {
            return hotel_phone;
        }

        public void setHotel_phone(String hotel_phone) {
            this.hotel_phone = hotel_phone;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getImei() {
            return imei;
        }

        public void setImei(String imei) {
            this.imei = imei;
        }

        public int getItem_count() {
            return item_count;
        }

        public void setItem_count(int item_count) {
            this.item_count = item_count;
        }

        /**
         * Returns the stored Object unchanged; callers must cast it after checking its type.
         */
        public Object getOnline_cancel_time() {
            return online_cancel_time;
        }

        public void setOnline_cancel_time(Object online_cancel_time) {
            this.online_cancel_time = online_cancel_time;
        }

        public String getOnline_finish_time() {
            return online_finish_time;
        }

        public void setOnline_finish_time(String online_finish_time) {
            this.online_finish_time = online_finish_time;
        }

        /**
         * Follows the is-prefix accessor form because the field is boolean. It returns false until
         * setOnline_is_cancel(true) is called.
         */
        public boolean isOnline_is_cancel() {
            return online_is_cancel;
        }

        public void setOnline_is_cancel(boolean online_is_cancel) {
            this.online_is_cancel = online_is_cancel;
        }

        public Object getOnline_refund_time() {
            return online_refund_time;
        }

        public void setOnline_refund_time(Object online_refund_time) {
            this.online_refund_time = online_refund_time;
        }

        public String getOnline_status() {
            return online_status;
        }

        public void setOnline_status(String online_status) {
            this.online_status = online_status;
        }

        public Object getOnline_subsidy_time() {
            return online_subsidy_time;
        }

        public void setOnline_subsidy_time(Object online_subsidy_time) {
            this.online_subsidy_time = online_subsidy_time;
        }

        public Object getOnline_unfreeze_time() {
            return online_unfreeze_time;
        }

        public void setOnline_unfreeze_time(Object online_unfreeze_time) {
            this.online_unfreeze_time = online_unfreeze_time;
        }

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public int getPackage_amount() {
            return package_amount;
        }

        public void setPackage_amount(int package_amount) {
            this.package_amount = package_amount;
        }

        public String getPay_genre() {
            return pay_genre;
        }

        public void setPay_genre(String pay_genre) {
            this.pay_genre = pay_genre;
        }

        public String getPay_id() {
            return pay_id;
        }

        public void setPay_id(String pay_id) {
            this.pay_id = pay_id;
        }

        public String getPay_order_no() {
            return pay_order_no;
        }

        public void setPay_order_no(String pay_order_no) {
            this.pay_order_no = pay_order_no;
        }

        public String getPay_state() {
            return pay_state;
        }

        public void setPay_state(String pay_state) {
            this.pay_state = pay_state;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public int getPayment_amount() {
            return payment_amount;
        }

        public void setPayment_amount(int payment_amount) {
            this.payment_amount = payment_amount;
        }

        /**
         * Returns the stored value; nothing checks that it stays at or below payment_amount.
         */
        public int getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(int refund_amount) {
            this.refund_amount = refund_amount;
        }

        public String getRefund_record() {
            return refund_record;
        }

        public void setRefund_record(String refund_record) {
            this.refund_record = refund_record;
        }

        public String getRefund_state() {
            return refund_state;
        }

        public void setRefund_state(String refund_state) {
            // Stores any string, including null, with no check against pay_state or refund_amount.
            this.refund_state = refund_state;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getScore_amount() {
            return score_amount;
        }

        public void setScore_amount(int score_amount) {
            this.score_amount = score_amount;
        }

        public int getScore_operate_id() {
            return score_operate_id;
        }

        public void setScore_operate_id(int score_operate_id) {
            this.score_operate_id = score_operate_id;
        }

        public int getShop_id() {
            return shop_id;
        }

        public void setShop_id(int shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public int getShopkeeper_id() {
            return shopkeeper_id;
        }

        public void setShopkeeper_id(int shopkeeper_id) {
            this.shopkeeper_id = shopkeeper_id;
        }

        public String getSolution() {
            return solution;
        }

        public void setSolution(String solution) {
            this.solution = solution;
        }

        public String getSub_genre() {
            return sub_genre;
        }

        public void setSub_genre(String sub_genre) {
            this.sub_genre = sub_genre;
        }

        public String getTable_area() {
            return table_area;
        }

        public void setTable_area(String table_area) {
            this.table_area = table_area;
        }

        /**
         * Returns 0 both for a row with no table set and for a stored table id of 0.
         */
        public int getTable_id() {
            return table_id;
        }

        public void setTable_id(int table_id) {
            this.table_id = table_id;
        }

        public String getTable_name() {
            return table_name;
        }

        public void setTable_name(String table_name) {
            this.table_name = table_name;
        }

        /**
         * Declares no fields or methods, so an instance carries no data beyond its identity.
         * ext_info can hold values only if fields are declared here.
         */
        public static class ExtInfoBean {
        }
    }
}
