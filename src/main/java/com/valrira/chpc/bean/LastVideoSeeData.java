/*
 * Holds what the server says about the last video watched: a have flag, a position, chapter and
 * video ids, a title, and an AdBean. Only getters exist, so until the fields are filled every int
 * reads 0 and the title and ad read null.
 */
package com.valrira.chpc.bean;

public class LastVideoSeeData {
    private int have;
    private AdBean ad;
    private int position;
    private int chapter_id;
    private int video_id;
    private String video_title;

    public int getHave() {
        return have;
    }

    public AdBean getAd() {
        return ad;
    }

    public int getPosition() {
        return position;
    }

    public int getChapter_id() {
        return chapter_id;
    }

    public int getVideo_id() {
        return video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    /**
     * Static, so it can exist on its own; it holds the img and linkurl strings with getters only.
     */
    public static class AdBean {
        private String img;
        private String linkurl;

        public String getImg() {
            return img;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }
}
