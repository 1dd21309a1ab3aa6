/*
 * Holds ten int credit tallies: total, get, expend and seven more named counts, from task to
 * redeem. Only getters exist, so a field never filled reads 0, which cannot be told apart from a
 * true zero.
 */
package com.valrira.chpc.bean;

public class MyCreditsBean {
    private int total;
    private int get;
    private int expend;
    private int task;
    private int question;
    private int lottery;
    private int refund;
    private int exercises;
    private int dolottery;
    private int redeem;

    public int getTotal() {
        return total;
    }

    public int getGet() {
        return get;
    }

    public int getExpend() {
        return expend;
    }

    public int getTask() {
        return task;
    }

    public int getQuestion() {
        return question;
    }

    public int getLottery() {
        return lottery;
    }

    public int getRefund() {
        return refund;
    }

    public int getExercises() {
        return exercises;
    }

    public int getDolottery() {
        return dolottery;
    }

    public int getRedeem() {
        return redeem;
    }
}
