/*
 * Shows a fixed title and the "sid" extra after a fixed label. A missing extra prints as "null".
 */
package com.valrira.chpc.activity;

/** A course package's page: the package ("sid") it is handed. */
public class PackageDetailActivity extends PlainActivity {
    @Override
    public void initData() {
        show("课程包详情", "课程包 " + getIntent().getStringExtra("sid"));
    }
}
