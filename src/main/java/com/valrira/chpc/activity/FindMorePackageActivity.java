/*
 * Shows a fixed title and a fixed message on the shared plain screen, with nothing else.
 */
package com.valrira.chpc.activity;

/** More course packages; none beyond the home page's. */
public class FindMorePackageActivity extends PlainActivity {
    @Override
    public void initData() {
        show("发现更多", "更多课程敬请期待");
    }
}
