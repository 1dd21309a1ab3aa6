/*
 * Read-only credits task tree. Every task at every level has the single NoviceEntity shape: novice
 * is a flat list, daily splits tasks into login and others, and cumulative holds login, listen and
 * exercise lists plus one recharge task. Code that walks all tasks has to visit each of these
 * branches; any of them is null when its key is missing.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class CreditsTaskBean {
    /**
     * Top-level task list.
     */
    private List<NoviceEntity> novice;
    /**
     * A single object holding two lists, not a list itself.
     */
    private DailyEntity daily;
    /**
     * Holds three lists and one single task.
     */
    private CumulativeEntity cumulative;

    public List<NoviceEntity> getNovice() {
        return novice;
    }

    public DailyEntity getDaily() {
        return daily;
    }

    public CumulativeEntity getCumulative() {
        return cumulative;
    }

    /**
     * The task shape shared by every branch of the tree.
     */
    public static class NoviceEntity {
        private String id;
        private String title;
        private String description;
        /**
         * Coins and credits are both strings, so any sums must be parsed first.
         */
        private String coins;
        private String credits;
        /**
         * Both complete and jump are ints; this class gives no meaning to their values.
         */
        private int complete;
        /**
         * Kept as one string, not a parsed list.
         */
        private String get_ids;
        private int jump;
        private String type;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getCoins() {
            return coins;
        }

        public String getCredits() {
            return credits;
        }

        public int getComplete() {
            return complete;
        }

        public String getGet_ids() {
            return get_ids;
        }

        public int getJump() {
            return jump;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * Daily tasks in two lists of the shared shape.
     */
    public static class DailyEntity {
        private List<NoviceEntity> login;
        private List<NoviceEntity> others;

        public List<NoviceEntity> getLogin() {
            return login;
        }

        public List<NoviceEntity> getOthers() {
            return others;
        }
    }

    /**
     * Cumulative tasks are grouped by kind.
     */
    public static class CumulativeEntity {
        private List<NoviceEntity> login;
        private List<NoviceEntity> listen;
        private List<NoviceEntity> exercise;
        /**
         * The only branch holding a single task instead of a list.
         */
        private NoviceEntity recharge;

        public List<NoviceEntity> getLogin() {
            return login;
        }

        public List<NoviceEntity> getListen() {
            return listen;
        }

        public List<NoviceEntity> getExercise() {
            return exercise;
        }

        public NoviceEntity getRecharge() {
            return recharge;
        }
    }
}
