/*
 * Declares an activity whose layout id is 0 and whose setup hooks do nothing, so it adds no views
 * or behaviour to BaseActivity.
 */
package com.valrira.chpc.activity;

import com.valrira.chpc.baseclass.BaseActivity;

public class MyCouponActivity extends BaseActivity{
    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }
}
