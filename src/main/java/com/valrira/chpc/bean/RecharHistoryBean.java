/*
 * The outer class has no members of its own and only scopes LogsBean: one row with pay_time,
 * payport, amount and price, all strings with getters only.
 */
package com.valrira.chpc.bean;

public class RecharHistoryBean {

    public static class LogsBean {
        private String pay_time;
        private String payport;
        private String amount;
        private String price;

        public String getPay_time() {
            return pay_time;
        }

        public String getPayport() {
            return payport;
        }

        public String getAmount() {
            return amount;
        }

        public String getPrice() {
            return price;
        }
    }
}
