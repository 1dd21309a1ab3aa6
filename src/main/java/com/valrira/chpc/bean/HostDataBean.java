/*
 * Read-only home-screen data in four independent lists. ads hold images with a type and a link
 * url; temais and frees are lightweight items with an id, title and image (frees also carry
 * pl_id); module2 holds named modules, each with a list of chapters. Chapter entries carry many
 * descriptive fields, almost all as strings; buyers is the only int. Every list is null when its
 * key is missing, so a screen filling several sections must check each one separately.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class HostDataBean {
    /**
     * Banner-style entries, each with its own link url.
     */
    private List<AdsBean> ads;
    /**
     * Each item has only an id, a title and an image.
     */
    private List<TemaisBean> temais;
    /**
     * Shaped like temais plus pl_id.
     */
    private List<FreesBean> frees;
    /**
     * Nested modules; each holds its own chapter list.
     */
    private List<ModuleEntity> module2;

    public List<AdsBean> getAds() {
        return ads;
    }

    public List<TemaisBean> getTemais() {
        return temais;
    }

    public List<FreesBean> getFrees() {
        return frees;
    }

    public List<ModuleEntity> getModule2() {
        return module2;
    }

    public static class AdsBean {
        private String id;
        private String title;
        private String img;
        /**
         * Both type and linkurl are strings; this class does not interpret either.
         */
        private String type;
        private String linkurl;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getType() {
            return type;
        }

        public String getLinkurl() {
            return linkurl;
        }
    }

    public static class TemaisBean {
        private String id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Differs from TemaisBean only by pl_id.
     */
    public static class FreesBean {
        private String id;
        private String pl_id;
        private String title;
        private String img;

        public String getId() {
            return id;
        }

        public String getPl_id() {
            return pl_id;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Named group holding its chapters.
     */
    public static class ModuleEntity {
        private String id;
        private String name;
        private List<ChaptersEntity> chapters;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ChaptersEntity> getChapters() {
            return chapters;
        }

        /**
         * One chapter; its identifiers (id, cid, sid, mid) are all strings.
         */
        public static class ChaptersEntity {
            private String id;
            private String cid;
            private String sid;
            private String mid;
            private String title;
            private String desc;
            /**
             * Carries two image fields, pic_url and img2.
             */
            private String pic_url;
            private String img2;
            /**
             * The only int in the chapter; every other count is a string.
             */
            private int buyers;
            /**
             * Kept as a string, not a boolean, as is in_cart.
             */
            private String have_buy;
            private String in_cart;
            private String posts;
            /**
             * Both mprice and y_mprice are strings and must be parsed before any arithmetic.
             */
            private String mprice;
            private String y_mprice;
            private String q_num;
            /**
             * Both total_videos and videos are kept as strings.
             */
            private String total_videos;
            private String version;
            private String videos;

            public String getId() {
                return id;
            }

            public String getCid() {
                return cid;
            }

            public String getSid() {
                return sid;
            }

            public String getMid() {
                return mid;
            }

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }

            public String getPic_url() {
                return pic_url;
            }

            public String getImg2() {
                return img2;
            }

            public int getBuyers() {
                return buyers;
            }

            public String getHave_buy() {
                return have_buy;
            }

            public String getIn_cart() {
                return in_cart;
            }

            public String getPosts() {
                return posts;
            }

            public String getMprice() {
                return mprice;
            }

            public String getY_mprice() {
                return y_mprice;
            }

            public String getQ_num() {
                return q_num;
            }

            public String getTotal_videos() {
                return total_videos;
            }

            public String getVersion() {
                return version;
            }

            public String getVideos() {
                return videos;
            }
        }
    }
}
