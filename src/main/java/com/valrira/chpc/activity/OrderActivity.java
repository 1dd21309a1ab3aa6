/*
 * Fetches the on-demand video list and shows each title in a ListView on the plain screen. The
 * list text reads empty when there are none. orders keeps the fetched beans in the same order as
 * the rows, so a tapped position picks its bean's id for RequestRefundActivity. When a screen
 * returns result code 5017, the list is fetched again.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.OndemadVideoBean;
import com.valrira.chpc.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * The user's orders (the videos ordered on demand, the only orders the backend keeps), by title.
 * Tapping one asks for its refund (RequestRefundActivity with its "oid"); an accepted request
 * (5017) reloads the list.
 */
public class OrderActivity extends PlainActivity {
    public ListView lvOrder;
    /**
     * Replaced by each load, and indexed by list position in the tap handler.
     */
    public List<OndemadVideoBean> orders = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_order;
    }

    @Override
    public void initView() {
        // PlainActivity's initView binds topbar and tvContent, which show and the load callback
        // need.
        super.initView();
        lvOrder = findViewById(R.id.lv_order);
    }

    @Override
    public void initData() {
        // The text starts empty and is set only once the load answers.
        show("我的订单", "");
        loadOrders();
    }

    @Override
    public void setListener() {
        lvOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The refund screen is started for a result. The reload below keys on the result
                // code 5017, not on this request code.
                startActivityForResult(new Intent(mContext, RequestRefundActivity.class)
                        .putExtra("oid", orders.get(position).getId()), 5017);
            }
        });
    }

    public final void loadOrders() {
        apiService.getOndemandVideoListData().enqueue(new HttpCallback<BaseResponse<List<OndemadVideoBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<OndemadVideoBean>>> call, BaseResponse<List<OndemadVideoBean>> response) {
                // A null data field becomes an empty list, so the loop, the adapter and isEmpty
                // below all work on no orders.
                orders = response.getData() != null ? response.getData() : new ArrayList<OndemadVideoBean>();
                List<String> titles = new ArrayList<>();
                for (OndemadVideoBean order : orders) {
                    titles.add(order.getTitle());
                }
                // Titles are added in the same order as orders, so row position and bean index
                // match.
                lvOrder.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, titles));
                // The empty message appears only when the load returns no orders and is cleared
                // otherwise.
                tvContent.setText(orders.isEmpty() ? "暂无订单" : "");
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 5017) {
            loadOrders();
        }
    }
}
