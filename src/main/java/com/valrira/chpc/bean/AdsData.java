/*
 * The outer class declares no fields, so all the data sits in the nested DataBean.
 */
package com.valrira.chpc.bean;

public class AdsData {

    public static class DataBean {
        private String title;
        private String img;
        private String linkurl;

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
