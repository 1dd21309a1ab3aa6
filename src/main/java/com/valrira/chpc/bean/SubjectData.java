/*
 * Nests the shapes of modules and chapters. SubjectData itself has no members. ModulesBean holds
 * an int id and a name, and ChaptersBean holds one chapter as twenty-two strings.
 * CourseListItemFragment puts an ArrayList of ChaptersBean into fragment arguments and reads back
 * each chapter's title, price, pic_url and id.
 */
package com.valrira.chpc.bean;

import java.io.Serializable;

public class SubjectData {

    /**
     * Static, so a ModulesBean can be created without a SubjectData instance.
     */
    public static class ModulesBean {
        private int id;
        private String name;

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Serializable and static, it holds no reference to ModulesBean or SubjectData. So neither
         * of those needs to be Serializable when an ArrayList of chapters goes into a Bundle
         * through putSerializable.
         */
        public static class ChaptersBean implements Serializable {
            private String id;
            private String cid;
            private String sid;
            private String mid;
            private String title;
            private String desc;
            private String author;
            private String img;
            private String img2;
            private String pic_url;
            /**
             * Counts and flags such as buyers, have_buy, in_cart, like, posts and q_num are held
             * as strings, so any arithmetic or test must parse them and handle null first.
             */
            private String buyers;
            private String have_buy;
            private String in_cart;
            private String like;
            private String posts;
            /**
             * price is a string that CourseListItemFragment shows as is after the title, so a
             * value such as "99.00" appears unchanged, with no number formatting.
             */
            private String price;
            private String yprice;
            private String q_num;
            private String total_videos;
            private String version;
            private String videos;
            private String visit;

            /**
             * CourseListItemFragment sends this id to VideoDetailActivity under the "cid" extra;
             * the cid field is a separate value.
             */
            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setCid(String cid) {
                this.cid = cid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public void setMid(String mid) {
                this.mid = mid;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setImg2(String img2) {
                this.img2 = img2;
            }

            /**
             * CourseListItemFragment hands this to imageLoader for the row picture.
             */
            public String getPic_url() {
                return pic_url;
            }

            public void setPic_url(String pic_url) {
                this.pic_url = pic_url;
            }

            public void setBuyers(String buyers) {
                this.buyers = buyers;
            }

            public void setHave_buy(String have_buy) {
                this.have_buy = have_buy;
            }

            public void setIn_cart(String in_cart) {
                this.in_cart = in_cart;
            }

            public void setLike(String like) {
                this.like = like;
            }

            public void setPosts(String posts) {
                this.posts = posts;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setYprice(String yprice) {
                this.yprice = yprice;
            }

            public void setQ_num(String q_num) {
                this.q_num = q_num;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public void setTotal_videos(String total_videos) {
                this.total_videos = total_videos;
            }

            public void setVersion(String version) {
                this.version = version;
            }

            public void setVideos(String videos) {
                this.videos = videos;
            }

            public void setVisit(String visit) {
                this.visit = visit;
            }
        }
    }
}
