/*
 * Wraps the cash-back record list; the list is null if the reply has no "list" key.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class CashBackListBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String type;
        private String desc;
        private String create_time;
        private String money;
        /**
         * The only numeric field; its values are not interpreted in this class.
         */
        private int status;

        public String getType() {
            return type;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getMoney() {
            return money;
        }

        public int getStatus() {
            return status;
        }
    }
}
