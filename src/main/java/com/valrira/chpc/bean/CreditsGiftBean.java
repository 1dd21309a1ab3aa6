/*
 * Read-only gift listing with the credits figure as an int alongside the product list.
 */
package com.valrira.chpc.bean;

import java.util.List;

public class CreditsGiftBean {
    private int credits;
    private List<ProductsBean> products;

    public int getCredits() {
        return credits;
    }

    public List<ProductsBean> getProducts() {
        return products;
    }

    /**
     * The price is kept as a string and the sell count as an int, so they are compared or
     * formatted differently.
     */
    public static class ProductsBean {
        private String id;
        private String title;
        private String price;
        private String image_small;
        private int sell_number;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }

        public String getImage_small() {
            return image_small;
        }

        public int getSell_number() {
            return sell_number;
        }
    }
}
