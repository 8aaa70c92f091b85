package com.solnorex.pos.DB.Model;

import java.util.List;

/**
 * The list of /commission/merchants/walletHome: one ListBeanX per day, holding that day's income
 * entries. Amounts are in 1/10000 yuan.
 */
public class WalletModel {

    public static class ListBeanX {
        private String day;
        private List<ListBean> list;

        public String getDay() {
            return day;
        }

        public List<ListBean> getList() {
            return list;
        }

        /** One income entry, as in the income list. */
        public static class ListBean extends IncomeModel.ListBean {
        }
    }
}
