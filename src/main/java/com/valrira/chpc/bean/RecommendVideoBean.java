package com.valrira.chpc.bean;

/**
 * Holds a vid and a title, both strings, read through getters only.
 */
public class RecommendVideoBean {
    private String vid;
    private String title;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }
}
