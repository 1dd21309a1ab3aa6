/*
 * Holds a vid, an int bitrate, a title and an int flag, each with a getter and setter, so it can
 * be built in code field by field. The ints start at 0 and the strings at null.
 */
package com.valrira.chpc.bean;

public class VideoDownloadInfo {
    private String vid;
    private int bitrate;
    private String title;
    private int flag;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }
}
