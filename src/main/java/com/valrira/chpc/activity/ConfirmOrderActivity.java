/*
 * Shows the order named by the "id" extra as a single list row with both prices at "0". On submit
 * it posts a CourseRefreshEvent on the default EventBus, sets result 5015 and closes. initData and
 * setListener use the view fields without assigning them in this class, so those fields must
 * already hold views when these methods run.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.R;
import com.valrira.chpc.view.TopBar;

import event.CourseRefreshEvent;
import eventbus.EventBus;

/**
 * Confirms the order it is handed ("id", of "type" onDemand): submitting it returns 5015 to the
 * caller and tells the course tab to reload.
 */
public class ConfirmOrderActivity extends BaseActivity {
    public TopBar topbar;
    public ListView lvConfirmorder;
    public TextView tvSubmitOrder;
    public TextView tvPrice;
    public TextView tvPriceTotal;
    public RelativeLayout rlBottomBar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_order;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        // The adapter gets a one-element array: a fixed label followed by the id extra. A missing
        // extra shows as "null" through string concatenation.
        lvConfirmorder.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                new String[]{"点播订单 " + getIntent().getStringExtra("id")}));
        tvPrice.setText("0");
        tvPriceTotal.setText("0");
    }

    @Override
    public void setListener() {
        tvSubmitOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The event is posted before setResult and finish, so it goes out whether or not
                // the caller waits for a result.
                EventBus.getDefault().post(new CourseRefreshEvent());
                setResult(5015);
                finish();
            }
        });
    }
}
