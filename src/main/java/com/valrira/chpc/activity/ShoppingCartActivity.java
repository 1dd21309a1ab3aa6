/*
 * Fills PlainActivity's plain screen with a title and a fixed empty-cart message.
 */
package com.valrira.chpc.activity;

/** The shopping cart, empty. */
public class ShoppingCartActivity extends PlainActivity {
    @Override
    public void initData() {
        show("购物车", "购物车是空的");
    }
}
