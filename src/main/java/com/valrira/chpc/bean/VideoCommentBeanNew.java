/*
 * Holds an int is_buy and a list of DataBean comments. Each comment has id, nick, avatar, picUrl,
 * content, create_time, reply, like and is_like, all strings. The list reads null until filled, so
 * an empty answer must be told apart from a missing one.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class VideoCommentBeanNew {
    private int is_buy;
    private List<DataBean> data;

    public int getIs_buy() {
        return is_buy;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String id;
        private String nick;
        private String avatar;
        private String picUrl;
        private String content;
        private String create_time;
        private String reply;
        private String like;
        private String is_like;

        public String getId() {
            return id;
        }

        public String getNick() {
            return nick;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getReply() {
            return reply;
        }

        public String getLike() {
            return like;
        }

        /**
         * like and is_like are the only fields with setters, so they can be updated on an existing
         * comment while the others stay as filled. Both are strings, so any count change means
         * parsing and writing the number back.
         */
        public void setLike(String like) {
            this.like = like;
        }

        public String getIs_like() {
            return is_like;
        }

        public void setIs_like(String is_like) {
            this.is_like = is_like;
        }
    }
}
