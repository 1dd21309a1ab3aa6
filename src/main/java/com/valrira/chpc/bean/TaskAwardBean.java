package com.valrira.chpc.bean;

public class TaskAwardBean {
    private String credits;
    private String coins;

    public String getCredits() {
        return credits;
    }

    public String getCoins() {
        return coins;
    }
}
