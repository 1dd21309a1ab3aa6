/*
 * A menu screen with no data of its own. setListener makes the activity the listener for its three
 * rows, and onClick starts the screen each row names.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.view.View;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;

/** The wallet: recharge, cash back and coupons. */
public class WalletActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {
        findViewById(R.id.tv_recharge).setOnClickListener(this);
        findViewById(R.id.tv_cash_back).setOnClickListener(this);
        findViewById(R.id.tv_coupon).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Any view other than the recharge and cash-back rows opens the coupons. A new row
        // registered in setListener therefore needs its own branch here.
        if (v.getId() == R.id.tv_recharge) {
            startActivity(new Intent(mContext, OnlineRechargeActivity.class));
        } else if (v.getId() == R.id.tv_cash_back) {
            startActivity(new Intent(mContext, CashBackActivity.class));
        } else {
            startActivity(new Intent(mContext, MyCouponActivity.class));
        }
    }
}
