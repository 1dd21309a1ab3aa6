/*
 * Collects a refund reason for an order and posts it with the order id from the launch extras. On
 * success it reports result code 5017 to the caller and closes. It also marks the page start and
 * end for UMeng analytics in onResume and onPause.
 */
package com.valrira.chpc.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;
import com.umeng.analytics.MobclickAgent;

import retrofit2.Call;

public class RequestRefundActivity extends BaseActivity {
    @BindView(R.id.edit_reason)
    EditText editReason;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    private String oid;
    @Override
    public int getLayoutId() {
        return R.layout.activity_refund;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // oid falls back to an empty string when the key is absent, but stays null when the intent
        // has no extras at all.
        Bundle data = getIntent().getExtras();
        if (data != null) {
            oid = data.getString("oid", "");
        }
    }

    @Override
    public void setListener() {
        btnCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commitRefund(oid);
            }
        });
    }

    private void commitRefund(String oid) {
        // The reason is sent exactly as typed. Errors show the server message and keep the screen
        // open, so the user can submit again.
        Call<BaseResponse> call = apiService.postRefund(editReason.getText().toString(), oid);
        call.enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onError(int status, String msg) {
                Toast.makeText(RequestRefundActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                Toast.makeText(RequestRefundActivity.this, "申请退款成功", Toast.LENGTH_SHORT).show();
                setResult(5017);
                finish();
            }
        });
    }


    @Override
    public void onPause() {
        // Page end and page start use the same label, so the analytics pair matches.
        MobclickAgent.onPageEnd("申请退款页面");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("申请退款页面");
        super.onResume();
    }
}
