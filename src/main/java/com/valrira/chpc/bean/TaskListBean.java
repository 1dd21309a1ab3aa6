/*
 * Holds a task row's title, credits, coins, complete and get_ids, all as strings. StandardTaskBean
 * keeps complete and get_ids as ints, so values moved between the two need parsing and a null
 * check.
 */
package com.valrira.chpc.bean;

public class TaskListBean {
    private String title;
    private String credits;
    private String coins;
    private String complete;
    private String get_ids;

    public String getTitle() {
        return title;
    }

    public String getCredits() {
        return credits;
    }

    public String getCoins() {
        return coins;
    }

    public String getComplete() {
        return complete;
    }

    public String getGet_ids() {
        return get_ids;
    }
}
