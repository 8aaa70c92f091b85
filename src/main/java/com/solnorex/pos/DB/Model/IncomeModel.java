package com.solnorex.pos.DB.Model;

/**
 * The list of /commission/income/list: the income entries of a time range.
 */
public class IncomeModel {

    /** One income entry; amount in 1/10000 yuan, separate_recording_time a Unix time in seconds. */
    public static class ListBean {
        private String divide_type;
        private long amount;
        private String separate_recording_time;
        private String source;

        public String getDivide_type() {
            return divide_type;
        }

        public long getAmount() {
            return amount;
        }

        public String getSeparate_recording_time() {
            return separate_recording_time;
        }

        public String getSource() {
            return source;
        }
    }
}
