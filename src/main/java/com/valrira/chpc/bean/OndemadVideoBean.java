/*
 * Holds one video entry: an id, a separate vid, a title and an img, all strings with getters only.
 */
package com.valrira.chpc.bean;

public class OndemadVideoBean {
    private String id;
    private String vid;
    private String title;
    private String img;

    public String getId() {
        return id;
    }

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
