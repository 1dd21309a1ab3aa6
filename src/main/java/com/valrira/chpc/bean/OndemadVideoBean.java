package com.valrira.chpc.bean;

public class OndemadVideoBean {
    private String vid;
    private String title;
    private String img;

    public String getVid() {
        return vid;
    }

    public String getTitle() {
        return title;
    }

    public String getImg() {
        return img;
    }
}
