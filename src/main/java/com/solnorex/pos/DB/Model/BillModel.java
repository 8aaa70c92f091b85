/*
 * Carries one page of a bill listing: a status code and message, the page position and page count,
 * the total number of orders, the order rows for this page, and totals per payment type. The class
 * fills in nothing itself; every value comes through a setter. total_order_count is not counted
 * from list, and the statistics are not summed from its rows. ListBean matches the order row in
 * AllOrderListModel field for field and adds two restaurant_union fields, yet the two are separate
 * types and neither can stand in for the other. PayStatesStatisticsBean keeps its sums as long,
 * wider than the int amounts in each row.
 */
package com.solnorex.pos.DB.Model;

import java.util.List;

public class BillModel {

    /**
     * The int header fields default to 0, so a code that was never set reads the same as a stored
     * 0.
     */
    private int code;
    private int current_page;
    private String message;
    /**
     * Stored as given and independent of list.size(): a value of 45 is kept even when list holds
     * only 20 rows.
     */
    private int total_order_count;
    /**
     * No check keeps current_page within total_pages; both are kept exactly as the setters
     * received them.
     */
    private int total_pages;
    /**
     * Stays null until setList is called, so a reader must handle null as well as an empty list.
     */
    private List<ListBean> list;
    /**
     * Stays null until set. Nothing enforces one entry per pay_genre, so duplicate or missing
     * payment types are stored as given.
     */
    private List<PayStatesStatisticsBean> pay_states_statistics;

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

    public int getTotal_order_count() {
        return total_order_count;
    }

    public void setTotal_order_count(int total_order_count) {
        this.total_order_count = total_order_count;
    }

    public int getTotal_pages() {
        return total_pages;
    }

    public void setTotal_pages(int total_pages) {
        this.total_pages = total_pages;
    }

    /**
     * Returns the stored list itself, so a change made through it shows up in later calls.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Keeps the caller's reference rather than a copy; later changes to that list are visible
     * here.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public List<PayStatesStatisticsBean> getPay_states_statistics() {
        return pay_states_statistics;
    }

    /**
     * Also keeps the given reference, so this model and the caller share one statistics list.
     */
    public void setPay_states_statistics(List<PayStatesStatisticsBean> pay_states_statistics) {
        this.pay_states_statistics = pay_states_statistics;
    }

    /**
     * Has the same fields and accessors as the order row in AllOrderListModel, plus
     * restaurant_union_id and restaurant_union_phone. Moving data between the two types means
     * copying each field by hand.
     */
    public static class ListBean {

        private String ac_code;
        private int account_id;
        /**
         * Amounts are int, bounded by the int range of about plus or minus 2.1 billion. Each is
         * set on its own, and no total is computed across them.
         */
        private int actual_payment_amount;
        private int cashier_id;
        private String cashier_name;
        private String combined_order_no;
        private int coupon_amount;
        private int coupon_id;
        /**
         * Time strings such as created_at and pay_time are stored without parsing, so any text is
         * accepted.
         */
        private String created_at;
        private int delivery_amount;
        private String delivery_status;
        /**
         * Typed as the empty ExtInfoBean below, so no content can be read from it.
         */
        private ExtInfoBean ext_info;
        private String genre;
        private String hotel_deposit;
        private String hotel_phone;
        private int id;
        private String imei;
        private int item_count;
        /**
         * These time fields are Object rather than String, so a caller must test for null and
         * check the type before casting.
         */
        private Object online_cancel_time;
        private String online_finish_time;
        /**
         * Defaults to false, so a row whose flag was never set reads as not cancelled.
         */
        private boolean online_is_cancel;
        private Object online_refund_time;
        private String online_status;
        private Object online_subsidy_time;
        private Object online_unfreeze_time;
        private String order_no;
        private int package_amount;
        private String pay_genre;
        private String pay_id;
        private String pay_order_no;
        /**
         * pay_state, refund_state and online_status are free strings with no enforced set of
         * values.
         */
        private String pay_state;
        private String pay_time;
        private int payment_amount;
        private int refund_amount;
        private String refund_record;
        private String refund_state;
        private String remark;
        /**
         * restaurant_union_id is a String, unlike the int ids in this row, so it can be null and
         * can hold any text.
         */
        private String restaurant_union_id;
        private String restaurant_union_phone;
        private int score;
        private int score_amount;
        private int score_operate_id;
        /**
         * shop_id defaults to 0 and reads the same whether it was never set or was set to 0.
         */
        private int shop_id;
        private String shop_name;
        private int shopkeeper_id;
        private String solution;
        private String sub_genre;
        private String table_area;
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
         * Returns false until setOnline_is_cancel(true) is called; the is-prefix suits a boolean
         * field.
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
         * Returns the stored amount; nothing keeps it at or below payment_amount or
         * actual_payment_amount.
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
            this.refund_state = refund_state;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        /**
         * Returns null for rows where the setter was never called, so callers must check before
         * using the value.
         */
        public String getRestaurant_union_id() {
            return restaurant_union_id;
        }

        public void setRestaurant_union_id(String restaurant_union_id) {
            this.restaurant_union_id = restaurant_union_id;
        }

        /**
         * Returns the phone string exactly as stored, with no format check.
         */
        public String getRestaurant_union_phone() {
            return restaurant_union_phone;
        }

        public void setRestaurant_union_phone(String restaurant_union_phone) {
            this.restaurant_union_phone = restaurant_union_phone;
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
         * Declares no members, so ext_info can carry values only if fields are declared here.
         */
        public static class ExtInfoBean {
        }
    }

    /**
     * One totals row keyed by a pay_genre string. Both sums are long, so a total above
     * 2,147,483,647 fits here even though no single int amount in a ListBean could hold it.
     */
    public static class PayStatesStatisticsBean {

        /**
         * Nothing here links this key to ListBean.pay_genre; any match between statistics and
         * order rows is up to the caller comparing the strings.
         */
        private String pay_genre;
        /**
         * The two sums are independent, and no rule keeps sum_actual_payment_amount at or below
         * sum_payment_amount. Both start at 0 when unset.
         */
        private long sum_actual_payment_amount;
        private long sum_payment_amount;

        public String getPay_genre() {
            return pay_genre;
        }

        public void setPay_genre(String pay_genre) {
            this.pay_genre = pay_genre;
        }

        public long getSum_actual_payment_amount() {
            return sum_actual_payment_amount;
        }

        public void setSum_actual_payment_amount(long sum_actual_payment_amount) {
            this.sum_actual_payment_amount = sum_actual_payment_amount;
        }

        /**
         * Returns the stored long unchanged; it is not recalculated from the order rows in list.
         */
        public long getSum_payment_amount() {
            return sum_payment_amount;
        }

        public void setSum_payment_amount(long sum_payment_amount) {
            this.sum_payment_amount = sum_payment_amount;
        }
    }
}
