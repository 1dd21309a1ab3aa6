/*
 * Shows PlainActivity's screen with a fixed title and an empty-history message.
 */
package com.valrira.chpc.activity;

/** The videos the user watched; the backend keeps none, so it is empty. */
public class VideoHistoryActivity extends PlainActivity {
    @Override
    public void initData() {
        show("观看记录", "暂无观看记录");
    }
}
