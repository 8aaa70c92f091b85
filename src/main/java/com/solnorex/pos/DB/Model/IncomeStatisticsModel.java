package com.solnorex.pos.DB.Model;

import com.solnorex.pos.base.BaseModel;

/**
 * Reply of GET /order/incomeStatistics: the shop's income of today and of this month, in fen,
 * in all and split into online and offline orders.
 */
public class IncomeStatisticsModel extends BaseModel {
    private ResultsBean results;

    public ResultsBean getResults() {
        return results;
    }

    public static class ResultsBean {
        private long today_income;
        private long month_income;
        private long online_today_income;
        private long offline_today_income;
        private long online_month_income;
        private long offline_month_income;

        public long getToday_income() {
            return today_income;
        }

        public long getMonth_income() {
            return month_income;
        }

        public long getOnline_today_income() {
            return online_today_income;
        }

        public long getOffline_today_income() {
            return offline_today_income;
        }

        public long getOnline_month_income() {
            return online_month_income;
        }

        public long getOffline_month_income() {
            return offline_month_income;
        }
    }
}
