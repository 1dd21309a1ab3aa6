/*
 * Read-only credits history holding two independent lists, the type labels and the log entries;
 * nothing here links a log's type to an entry of types.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class CreditsDetailBean {
    private List<Types> types;
    private List<Logs> logs;

    public List<Types> getTypes() {
        return types;
    }

    public List<Logs> getLogs() {
        return logs;
    }

    public static class Types {
        private String text;

        public String getText() {
            return text;
        }
    }

    /**
     * Every field, credits included, is kept as a string.
     */
    public static class Logs {
        private String id;
        private String credits;
        private String desc;
        private String create_time;
        private String type;

        public String getId() {
            return id;
        }

        public String getCredits() {
            return credits;
        }

        public String getDesc() {
            return desc;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getType() {
            return type;
        }
    }
}
