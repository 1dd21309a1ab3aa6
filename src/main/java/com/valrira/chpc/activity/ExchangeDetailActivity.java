/*
 * Shows the detail of one point redemption. onCreate builds the views first, then reads the "id"
 * extra and calls loadExpressData, which requests the detail with a token from the "Login"
 * preferences. When the response arrives, the callback fills the product fields. For state ids 2
 * and 4 it turns each courier tracking entry into an Order in orderList, which
 * ExpressDetailAdapter draws as a timeline; for other states it hides the courier views and shows
 * any admin remark as the reason. The loading overlay is hidden whether the request succeeds or
 * fails, and analytics page events are sent under "CheckExpressScreen" on resume and pause.
 */
package com.valrira.chpc.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.ExchangeDetailBean;
import com.valrira.chpc.bean.Order;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.LoadingView;
import com.valrira.chpc.view.MyListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

import app.ui.DensityUtils;

/**
 * 我的兑换详情界面
 */

public class ExchangeDetailActivity extends BaseActivity {

    public TextView backButton;
    public TextView titleView;
    public TextView productTitleView;
    public TextView productPriceView;
    public TextView createTimeView;
    public TextView stateView;
    public TextView remarkView;
    public TextView expressNameView;
    public TextView expressNoView;
    public ImageView productImage;
    public MyListView detailListView;
    /**
     * Holds tracking entries rather than real orders: each Order's amount carries the tracking
     * text and create_time carries its time, and the adapter reads this list directly.
     */
    public List<Order> orderList;
    public ExpressDetailAdapter adapter;
    public FrameLayout loadingContainer;

    @Override
    public int getLayoutId() {
        return R.layout.exchangedetail;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exchangedetail);
        initData();
        initView();
        // The redemption id passed in by the caller is the only input used to build the request.
        Bundle bundle = getIntent().getExtras();
        String id = bundle.getString("id");
        loadExpressData(id);
    }

    @Override
    public void onPause() {
        MobclickAgent.onPageEnd("CheckExpressScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("CheckExpressScreen");
        super.onResume();
    }

    @Override
    public void initData() {
    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        backButton = (TextView) this.findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        titleView = (TextView) this.findViewById(R.id.tv_title_myProfile_layoutTitle);
        titleView.setText("兑换详情");
        productPriceView = (TextView) this.findViewById(R.id.tv_price_exchangedetail_price);
        createTimeView = (TextView) this.findViewById(R.id.tv_time);
        stateView = (TextView) this.findViewById(R.id.tv_state_exchangedetail_state);
        remarkView = (TextView) this.findViewById(R.id.tv_remark_exchangedetail_remark);
        expressNameView = (TextView) this.findViewById(R.id.tv_expressname_exchangedetail_expressname);
        expressNoView = (TextView) this.findViewById(R.id.tv_expressno_exchangedetail_expressno);
        productTitleView = (TextView) this.findViewById(R.id.tv_title_exchangedetail_producttitle);
        productImage = (ImageView) this.findViewById(R.id.iv_image_exchangedetail_image);
        detailListView = (MyListView) this.findViewById(R.id.lv_exchange);
        // Created before the adapter and before loadExpressData runs, because getCount and the
        // success callback both read this list.
        orderList = new ArrayList<>();
        loadingContainer = (FrameLayout) findViewById(R.id.fl_loadingContainer_commonLoading_container);
        LoadingView loadingView = (LoadingView) findViewById(R.id.lv_loadingView_commonLoading);
        // Sizes are given in dp and converted to pixels, so the balls sit 15dp apart and their
        // radius ranges from 3dp to 7dp.
        loadingView.setDuration(2000);
        loadingView.setTwoBallColor(0xFF1997EB);
        loadingView.setOneBallColor(0xFFFFFFFF);
        loadingView.setDistance(DensityUtils.dp2px(this, 15));
        loadingView.setMaxRadius(DensityUtils.dp2px(this, 7));
        loadingView.setMinRadius(DensityUtils.dp2px(this, 3));
        adapter = new ExpressDetailAdapter();
        detailListView.setAdapter(adapter);
    }

    /**
     * Sends the request asynchronously and fills the views in the callback, so initView must
     * already have run; the overlay stays visible until one of the two callbacks hides it.
     */
    public final void loadExpressData(String id) {
        SharedPreferences prefs = getSharedPreferences("Login", MODE_PRIVATE);
        // Yields null when no token has been stored, and that value is sent with the id unchanged.
        String token = prefs.getString("token", null);
        Call<BaseResponse<ExchangeDetailBean>> call = apiService.getExpressData(id, token);
        call.enqueue(new HttpCallback<BaseResponse<ExchangeDetailBean>>() {
            @Override
            public void onError(int code, String msg) {
                // On failure only the overlay is hidden, so the detail views keep whatever the
                // layout shows by default.
                loadingContainer.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Call<BaseResponse<ExchangeDetailBean>> call, BaseResponse<ExchangeDetailBean> response) {
                ExchangeDetailBean bean = response.getData();
                productTitleView.setText(bean.getRedeem_product().getTitle());
                productPriceView.setText(bean.getRedeem_product().getPrice());
                createTimeView.setText("兑换时间" + bean.getRedeem().getCreate_time());
                imageLoader.loadImage(bean.getRedeem_product().getImage_small(), productImage);
                ExchangeDetailBean.RedeemEntity.StateEntity stateEntity = bean.getRedeem().getState();
                // The state id arrives as a string and must be numeric to be parsed; for example
                // "4" becomes 4 and takes the courier branch below.
                int stateId = Integer.parseInt(stateEntity.getId());
                String stateName = stateEntity.getName();
                String adminRemark = bean.getRedeem().getAdminremark();
                stateView.setText("兑换状态：" + stateName);
                // States 2 and 4 show the courier name, number, status text and tracking timeline;
                // any other state, such as 3, takes the else branch instead.
                if (stateId == 2 || stateId == 4) {
                    ExchangeDetailBean.RedeemEntity.ExpressEntity expressEntity = bean.getRedeem().getExpress();
                    String expressName = expressEntity.getName();
                    String expressContext = expressEntity.getState();
                    String expressNo = bean.getRedeem().getExpress_no();
                    List<ExchangeDetailBean.RedeemEntity.ExpressEntity.DetailEntity> details = expressEntity.getDetail();
                    remarkView.setText("物流信息：" + expressContext);
                    expressNameView.setText("快递:" + expressName);
                    expressNoView.setText("快递单号：" + expressNo);
                    // Entries are appended in the order the server sends them, and the first one
                    // is the row the adapter draws with the larger dot.
                    for (int i = 0; i < details.size(); i++) {
                        ExchangeDetailBean.RedeemEntity.ExpressEntity.DetailEntity itemDetailEntity = details.get(i);
                        Order order = new Order();
                        order.amount = itemDetailEntity.getContext();
                        order.create_time = itemDetailEntity.getTime();
                        orderList.add(order);
                    }
                    // Tells the list that orderList has grown, so it asks getCount again and draws
                    // the new rows.
                    adapter.notifyDataSetChanged();
                } else {
                    detailListView.setVisibility(View.GONE);
                    // The remark is treated as absent when it is null, the literal text "null" or
                    // empty; only then is the reason line hidden.
                    if (adminRemark == null || adminRemark.equals("null") || adminRemark.equals("")) {
                        remarkView.setVisibility(View.GONE);
                    } else {
                        remarkView.setText("原因：" + adminRemark);
                    }
                    expressNameView.setVisibility(View.GONE);
                    expressNoView.setVisibility(View.GONE);
                }
                // requestFocus only succeeds on a focusable view, so both focus flags are set
                // before focus is requested on the product title.
                productTitleView.setFocusable(true);
                productTitleView.setFocusableInTouchMode(true);
                productTitleView.requestFocus();
                loadingContainer.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Backs the tracking list with orderList: the count and the items come straight from it, and
     * each row's id is its position.
     */
    public class ExpressDetailAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderList.size();
        }

        @Override
        public Object getItem(int position) {
            return orderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view;
            final Order currentOrder = orderList.get(position);
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(ExchangeDetailActivity.this).inflate(R.layout.itemlist_myprofile_order, null);
                holder.amountView = (TextView) view.findViewById(R.id.tv_amount_orderlistItem_amount);
                holder.timeView = (TextView) view.findViewById(R.id.tv_time);
                holder.timelineView = view.findViewById(R.id.v_timeline_orderlistItem_timeline);
                holder.dotView = view.findViewById(R.id.v_dot_orderlistItem_dot);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
                view = convertView;
            }
            holder.amountView.setText(currentOrder.amount);
            holder.timeView.setText(currentOrder.create_time);
            // Both branches set every marker property because rows are recycled, so a row that
            // once showed position 0 must be reset. On the first row the marker is 18dp wide with
            // an 11dp margin, so its center is at 20dp; on other rows it is 11dp wide with a 14dp
            // margin, so its center is at 19.5dp, keeping the dots lined up along one axis.
            if (position == 0) {
                holder.dotView.setVisibility(View.INVISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(ExchangeDetailActivity.this, 18), DensityUtils.dp2px(ExchangeDetailActivity.this, 18));
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(DensityUtils.dp2px(ExchangeDetailActivity.this, 11), 0, 0, 0);
                holder.timelineView.setBackgroundResource(R.drawable.timelinedot);
                holder.timelineView.setLayoutParams(params);
            } else {
                holder.dotView.setVisibility(View.VISIBLE);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DensityUtils.dp2px(ExchangeDetailActivity.this, 11), DensityUtils.dp2px(ExchangeDetailActivity.this, 11));
                params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params.setMargins(DensityUtils.dp2px(ExchangeDetailActivity.this, 14), 0, 0, 0);
                holder.timelineView.setBackgroundResource(R.drawable.timelinetransparentdot);
                holder.timelineView.setLayoutParams(params);
            }
            return view;
        }

        /**
         * Caches the four child views found once at inflation, so recycled rows skip further
         * findViewById lookups.
         */
        public class ViewHolder {
            public TextView amountView;
            public TextView timeView;
            public View timelineView;
            public View dotView;
        }
    }
}
