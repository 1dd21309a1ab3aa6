package com.valrira.chpc.activity;

/** The user's orders of the kind ("type") it is handed; the backend keeps no course orders. */
public class OrderActivity extends PlainActivity {
    @Override
    public void initData() {
        show("我的订单", "暂无订单");
    }
}
