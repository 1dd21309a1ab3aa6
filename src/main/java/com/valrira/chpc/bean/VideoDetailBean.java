/*
 * The outer class has no members and only scopes VideosBean. Every VideosBean value is a string,
 * even flags and counts such as isfree, is_complete, question_num and complete_question, so
 * numeric or true/false use needs parsing and a null check.
 */
package com.valrira.chpc.bean;

public class VideoDetailBean {

    /**
     * Static with getters only. user_credits and total_cridits are two distinct fields, each read
     * through its own getter under that spelling.
     */
    public static class VideosBean {
        private String pl_id;
        private String title;
        private String desc;
        private String isfree;
        private String is_complete;
        private String rate_rate;
        private String complete_question;
        private String question_num;
        private String user_credits;
        private String total_cridits;

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getIsfree() {
            return isfree;
        }

        public String getIs_complete() {
            return is_complete;
        }

        public String getRate_rate() {
            return rate_rate;
        }

        public String getComplete_question() {
            return complete_question;
        }

        public String getQuestion_num() {
            return question_num;
        }

        public String getUser_credits() {
            return user_credits;
        }

        public String getTotal_cridits() {
            return total_cridits;
        }
    }
}
