/*
 * Holds a list of CourseBean entries, each with id, title, img and progress. All four are strings,
 * so a numeric progress must be parsed, and null handled, before use. The course list reads null
 * until it is filled.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class MyChapterBean {
    private List<CourseBean> course;

    public List<CourseBean> getCourse() {
        return course;
    }

    public static class CourseBean {
        private String id;
        private String title;
        private String img;
        private String progress;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getProgress() {
            return progress;
        }
    }
}
