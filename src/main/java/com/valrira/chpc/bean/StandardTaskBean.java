/*
 * Holds one task row, with a getter and setter for every field, so code can build or adjust rows
 * as well as read them. level, complete, get_ids, jump, indexFlag and expandFlag are ints, and
 * canExpand is a boolean. id, title, description, coins, credits and type are strings.
 * SuperCoinTaskBean extends it with no changes, so it carries every one of these fields.
 */
package com.valrira.chpc.bean;

public class StandardTaskBean {
    private int level;
    private String id;
    private String title;
    private String description;
    /**
     * coins and credits are strings here, so any sum or comparison must parse them and cope with
     * null.
     */
    private String coins;
    private String credits;
    /**
     * complete and get_ids are ints here but strings in TaskListBean, so moving values between the
     * two needs conversion.
     */
    private int complete;
    private int get_ids;
    private int jump;
    private String type;
    private int indexFlag;
    private boolean canExpand;
    private int expandFlag;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCoins() {
        return coins;
    }

    public void setCoins(String coins) {
        this.coins = coins;
    }

    public String getCredits() {
        return credits;
    }

    public void setCredits(String credits) {
        this.credits = credits;
    }

    public int getComplete() {
        return complete;
    }

    public void setComplete(int complete) {
        this.complete = complete;
    }

    public int getGet_ids() {
        return get_ids;
    }

    public void setGet_ids(int get_ids) {
        this.get_ids = get_ids;
    }

    public int getJump() {
        return jump;
    }

    public void setJump(int jump) {
        this.jump = jump;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getIndexFlag() {
        return indexFlag;
    }

    public void setIndexFlag(int indexFlag) {
        this.indexFlag = indexFlag;
    }

    /**
     * The boolean getter is named getCanExpand; canExpand reads false and expandFlag reads 0 until
     * they are set.
     */
    public boolean getCanExpand() {
        return canExpand;
    }

    public void setCanExpand(boolean canExpand) {
        this.canExpand = canExpand;
    }

    public int getExpandFlag() {
        return expandFlag;
    }

    public void setExpandFlag(int expandFlag) {
        this.expandFlag = expandFlag;
    }
}
