/*
 * Read-only exchange record in two parts: redeem_product describes the item (title, price, small
 * image), and redeem tracks the order. The order part carries its state as an id and name object,
 * an admin remark, the courier number, and an express object with its own name, a state string and
 * a time-stamped list of detail entries. The two state fields differ in type: Redeem's state is an
 * object, while Express's state is a plain string.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class ExchangeDetailBean {
    /**
     * Product side of the record; null if its key is missing.
     */
    private RedeemProductEntity redeem_product;
    /**
     * Order side of the record.
     */
    private RedeemEntity redeem;

    public RedeemProductEntity getRedeem_product() {
        return redeem_product;
    }

    public RedeemEntity getRedeem() {
        return redeem;
    }

    public static class RedeemProductEntity {
        private String title;
        private String price;
        private String image_small;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_small() {
            return image_small;
        }
    }

    public static class RedeemEntity {
        private String create_time;
        /**
         * An object with an id and a name, not a plain string.
         */
        private StateEntity state;
        private String adminremark;
        /**
         * Null when the reply has no express data, so callers must check before reading detail.
         */
        private ExpressEntity express;
        /**
         * Kept at the order level, beside the express object rather than inside it.
         */
        private String express_no;

        public String getCreate_time() {
            return create_time;
        }

        public StateEntity getState() {
            return state;
        }

        public String getAdminremark() {
            return adminremark;
        }

        public ExpressEntity getExpress() {
            return express;
        }

        public String getExpress_no() {
            return express_no;
        }

        public static class StateEntity {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }

        public static class ExpressEntity {
            private String name;
            private String state;
            /**
             * Each entry pairs a context text with its time, in the order received.
             */
            private List<DetailEntity> detail;

            public String getName() {
                return name;
            }

            public String getState() {
                return state;
            }

            public List<DetailEntity> getDetail() {
                return detail;
            }

            public static class DetailEntity {
                private String context;
                private String time;

                public String getContext() {
                    return context;
                }

                public String getTime() {
                    return time;
                }
            }
        }
    }
}
