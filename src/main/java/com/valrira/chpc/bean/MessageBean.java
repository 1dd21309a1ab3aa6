/*
 * Holds a system message string and a list of OrderMessage entries, each with content, create_time
 * and an int order_type. Before filling, the list reads null rather than empty, and order_type
 * reads 0.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class MessageBean {
    private String system_message;
    private List<OrderMessage> order_message;

    public String getSystem_message() {
        return system_message;
    }

    public List<OrderMessage> getOrder_message() {
        return order_message;
    }

    /**
     * The list is the only field with a setter, so code can replace or filter it after reading.
     */
    public void setOrder_message(List<OrderMessage> order_message) {
        this.order_message = order_message;
    }

    public static class OrderMessage {
        private String content;
        private String create_time;
        private int order_type;

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public int getOrder_type() {
            return order_type;
        }
    }
}
