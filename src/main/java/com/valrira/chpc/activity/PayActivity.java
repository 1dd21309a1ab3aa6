/*
 * Shows the "payMoney" extra, 0 when absent, on the plain screen. Tapping the text shows a toast,
 * returns RESULT_CANCELED and closes, so every caller gets the cancelled result.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.Toast;

/**
 * Stand-in for the payment service (a billing service is not rebuilt): it shows the amount
 * ("payMoney") and always answers unpaid.
 */
public class PayActivity extends PlainActivity {
    @Override
    public void initData() {
        show("支付", "支付金额：" + getIntent().getIntExtra("payMoney", 0) + "元\n点击支付");
    }

    @Override
    public void setListener() {
        tvContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Toast.makeText(mContext, "支付未完成", Toast.LENGTH_SHORT).show();
                // RESULT_CANCELED is the only result this screen ever sets.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }
}
