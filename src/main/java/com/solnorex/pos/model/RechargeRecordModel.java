package com.solnorex.pos.model;

import com.solnorex.pos.base.BaseModel;

import java.util.List;

/**
 * Reply of GET /order/member/records: one page of member records in a time window, the number of
 * pages and the totals. Amounts are in fen.
 */
public class RechargeRecordModel extends BaseModel {
    private int total_pages;
    private StatisticsBean statistics;
    private List<ListBean> list;

    public int getTotal_pages() {
        return total_pages;
    }

    public StatisticsBean getStatistics() {
        return statistics;
    }

    public List<ListBean> getList() {
        return list;
    }

    /** Balance now; recharged and consumed in the window; recharged yesterday. */
    public static class StatisticsBean {
        private int balance;
        private int recharge;
        private int consume;
        private int yesterday_recharge;

        public int getBalance() {
            return balance;
        }

        public int getRecharge() {
            return recharge;
        }

        public int getConsume() {
            return consume;
        }

        public int getYesterday_recharge() {
            return yesterday_recharge;
        }
    }

    /** One record: genre "Recharge" or a consumption (negative amount), with the member's name and phone. */
    public static class ListBean {
        private String name;
        private String phone;
        private String genre;
        private int amount;
        private String created_at;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getGenre() {
            return genre;
        }

        public int getAmount() {
            return amount;
        }

        public String getCreated_at() {
            return created_at;
        }
    }
}
