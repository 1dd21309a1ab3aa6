/*
 * Read-only goods detail; favorite is the only int, and price stays a string.
 */
package com.valrira.chpc.bean;

public class GoodsDetailDean {
    private String title;
    private String price;
    private String image;
    private int favorite;

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public int getFavorite() {
        return favorite;
    }
}
