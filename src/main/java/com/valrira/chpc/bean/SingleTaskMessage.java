package com.valrira.chpc.bean;

/**
 * Holds credits and coins as strings; TaskAwardBean extends it with no changes.
 */
public class SingleTaskMessage {
    private String credits;
    private String coins;

    public String getCredits() {
        return credits;
    }

    public String getCoins() {
        return coins;
    }
}
