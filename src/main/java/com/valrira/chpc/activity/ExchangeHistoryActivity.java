/*
 * Lists the credit exchange records returned for the stored login token in a pull-to-refresh list,
 * and lets the user filter them by date range and record type through a side dialog. initData
 * reads the token, initView hands the shared records list to the adapter and starts an unfiltered
 * load, and setListener opens ExchangeDetailActivity for a tapped row. The filter dialog writes
 * startDate, endDate and orderType, which loadRecords sends to apiService.getCreditsOrder.
 * onRefresh reuses those fields, so a pull-to-refresh repeats the last filter applied. loadRecords
 * refills records in place and then notifies the adapter, because the adapter holds that same
 * list.
 */
package com.valrira.chpc.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.IconTextView;
import com.valrira.chpc.view.LoadingView;
import com.valrira.chpc.view.datepick.WheelView;
import com.umeng.analytics.MobclickAgent;

import wheel.NumericWheelAdapter;
import wheel.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import adapter.ExchangeRecordAdapter;
import util.DateUtils;
import app.ui.DensityUtils;

import retrofit2.Call;

public class ExchangeHistoryActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener {
    /**
     * initView does not look this up. ExchangeHistoryActivity_ViewBinding assigns it, and initView
     * calls setOnRefreshListener on it, so binding has to happen before initView runs.
     */
    public CanRefreshLayout crlRefresh;

    public TextView tvTitle;
    public FrameLayout flEmpty;
    public FrameLayout flLoading;
    public ListView lvHistory;

    /**
     * Read from the "Login" preferences in initData. It is null when no token was saved, and it
     * goes unchanged into every request.
     */
    public String token;
    public IconTextView tv_right;
    /**
     * This list object is also the adapter's data. loadRecords therefore clears and refills it
     * instead of replacing it, and onItemClick can use a row position as an index into it.
     */
    public List<ExchangeRecord> records;
    public ExchangeRecordAdapter adapter;

    /**
     * Created on the first showDateDialog call and reused on every later one.
     */
    public AlertDialog dialog;
    /**
     * Reassigned from the dialog's layout on each showDateDialog call. scrollListener and the
     * confirm button read the wheels through these fields, not through locals.
     */
    public WheelView wvYear;
    public WheelView wvMonth;
    public WheelView wvDay;
    //  日期选择的目标: 1:起始时间 2:结束时间
    public int pickerTarget = 0;
    //  筛选类型: true 对应 "1", false 对应 "2"
    public boolean typeFlag = true;
    //  时间区间筛选
    public String startDate = "";
    public String endDate = "";

    /**
     * Set to "1" or "2" once a filter passes the date check; empty before that.
     */
    public String orderType = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_history_exchange;
    }

    @Override
    public void initData() {
        SharedPreferences prefs = getSharedPreferences("Login",MODE_PRIVATE);
        token = prefs.getString("token",null);
    }

    @Override
    public void initView() {
        tvTitle = (TextView) findViewById(R.id.txt_title);
        tvTitle.setText("兑换记录");
        tv_right = (IconTextView) findViewById(R.id.tv_share);
        tv_right.setText(R.string.icon_record_filter);
        tv_right.setTextSize(18);
        flEmpty = (FrameLayout) findViewById(R.id.fl_empty);
        flLoading = (FrameLayout) findViewById(R.id.fl_loading);
        LoadingView loadingView = (LoadingView) findViewById(R.id.bzlv);
        loadingView.setDuration(2000);
        loadingView.setTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(0xffffffff);
        loadingView.setDistance(DensityUtils.dp2px(this, 15));
        loadingView.setMaxRadius(DensityUtils.dp2px(this, 7));
        loadingView.setMinRadius(DensityUtils.dp2px(this, 3));
        lvHistory = (ListView) findViewById(R.id.lv_history);
        records = new ArrayList<>();
        adapter = new ExchangeRecordAdapter(ExchangeHistoryActivity.this, records);
        lvHistory.setAdapter(adapter);
        crlRefresh.setOnRefreshListener(this);
        // The first load sends empty filters. The loading overlay stays visible until loadRecords'
        // callback hides it.
        loadRecords(false, "", "", "");


    }

    @Override
    public void setListener() {
        lvHistory.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter shows records directly, so position is also the index into records.
                // The record's id goes to ExchangeDetailActivity under the "id" key.
                String orderId = records.get(position).id;
                Intent intent = new Intent(ExchangeHistoryActivity.this, ExchangeDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("id", orderId);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    /**
     * The binding class routes clicks on the top-right filter icon here.
     */
    public void showPop() {
        showDateDialog();
    }

    /**
     * The binding class routes clicks on the back view here.
     */
    public void back() {
        onBackPressed();
    }

    @Override
    public void onPause() {
        // onPageEnd here and onPageStart in onResume mark the time the screen is visible under the
        // name ExchangeHistoryScreen.
        MobclickAgent.onPageEnd("ExchangeHistoryScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("ExchangeHistoryScreen");
        super.onResume();
    }

    @Override
    public void onRefresh() {
        // Uses the stored filter fields rather than what the dialog currently shows, so a refresh
        // keeps the last applied filter.
        loadRecords(true, startDate, endDate, orderType);
    }

    /**
     * One exchange record taken from the response. loadRecords copies each one into a new instance
     * before adding it to records.
     */
    public class ExchangeRecord {
        public String id;
        public int credits;
        public String name;
        public String createTime;
        public String status;
        public String remark;
        public String address;
        public String image;
        public String price;
        public String orderNo;
    }

    public final void showDateDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(ExchangeHistoryActivity.this).create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setWindowAnimations(R.style.popup_anim_style);
        // The content view is set again on every show, so all the lookups and listeners below are
        // rebuilt each time the dialog opens.
        window.setContentView(R.layout.layout_filter_history_exchange);
        // The layout shows the history tab chosen, so the choice starts there too.
        typeFlag = true;
        WindowManager.LayoutParams params = window.getAttributes();
        // The panel is 250 dp wide, full height and pinned to the right edge.
        params.width = DensityUtils.dp2px(this, 250);
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        window.setGravity(Gravity.RIGHT);

        Calendar calendar = Calendar.getInstance();
        final int currentYear = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from zero, so adding 1 gives 1–12, matching the month wheel's
        // values.
        final int currentMonth = calendar.get(Calendar.MONTH) + 1;
        final int currentDay = calendar.get(Calendar.DAY_OF_MONTH);
        final LinearLayout pickerLayout = (LinearLayout) window.findViewById(R.id.ll_picker);
        // These local text views shadow the startDate and endDate fields. Inside the listeners,
        // the fields are reached through ExchangeHistoryActivity.this.
        final TextView startDate = (TextView) window.findViewById(R.id.tv_start_date);
        final TextView endDate = (TextView) window.findViewById(R.id.tv_end_date);
        wvYear = (WheelView) window.findViewById(R.id.wv_year);
        wvMonth = (WheelView) window.findViewById(R.id.wv_month);
        wvDay = (WheelView) window.findViewById(R.id.wv_day);
        //  滚动监听
        wvYear.addScrollingListener(scrollListener);
        wvMonth.addScrollingListener(scrollListener);
        wvDay.addScrollingListener(scrollListener);
        //  默认选择
        wvYear.setViewAdapter(new NumericWheelAdapter(this, 2008, currentYear));
        // Index 0 of the year wheel is 2008, so the current year sits at currentYear - 2008; for example
        // 2015 is index 7.
        wvYear.setCurrentItem(currentYear - 2008);
        wvYear.setCyclic(true);
        //  月
        wvMonth.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
        // The month wheel runs 1–12, so month m sits at index m - 1; for example, March is index
        // 2.
        wvMonth.setCurrentItem(currentMonth - 1);
        wvMonth.setCyclic(true);
        //  日
        wvDay.setViewAdapter(new NumericWheelAdapter(this, 1, getDaysInMonth(currentYear, currentMonth), "%02d"));
        wvDay.setCurrentItem(currentDay - 1);
        wvDay.setCyclic(true);
        //  设为起始时间
        startDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickerTarget decides which text view the confirm button fills. Both buttons open
                // the same picker.
                pickerLayout.setVisibility(View.VISIBLE);
                pickerTarget = 1;
            }
        });
        //  设为结束时间
        endDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickerLayout.setVisibility(View.VISIBLE);
                pickerTarget = 2;
            }
        });
        //  选择筛选类型
        final RelativeLayout history = (RelativeLayout) window.findViewById(R.id.rl_history);
        final RelativeLayout order = (RelativeLayout) window.findViewById(R.id.rl_order);
        final View historyIndicator = window.findViewById(R.id.v_history_indicator);
        final View orderIndicator = window.findViewById(R.id.v_order_indicator);
        history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped tab gets the complete_btn background and its indicator, and the other
                // tab reverts. typeFlag mirrors the choice for the filter button.
                history.setBackgroundResource(R.drawable.complete_btn);
                historyIndicator.setVisibility(View.VISIBLE);
                order.setBackgroundResource(R.drawable.send_phone_btn);
                orderIndicator.setVisibility(View.GONE);
                typeFlag = true;
            }
        });
        order.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                history.setBackgroundResource(R.drawable.send_phone_btn);
                historyIndicator.setVisibility(View.GONE);
                order.setBackgroundResource(R.drawable.complete_btn);
                orderIndicator.setVisibility(View.VISIBLE);
                typeFlag = false;
            }
        });
        Button btnPictureSelectConfirm = (Button) window.findViewById(R.id.btn_picture_select_confirm);
        //  确定选择时间
        btnPictureSelectConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String month;
                // Builds yyyy-MM-dd from the wheel indexes with zero padding by hand. For example,
                // year, month and day indexes 7, 2 and 8 give 2015-03-09.
                int intMonth = wvMonth.getCurrentItem() + 1;
                if (intMonth < 10) {
                    month = "0" + intMonth;
                } else {
                    month = "" + intMonth;
                }
                String day;
                int intDay = wvDay.getCurrentItem() + 1;
                if (intDay < 10) {
                    day = "0" + intDay;
                } else {
                    day = "" + intDay;
                }
                String date = (wvYear.getCurrentItem() + 2008) + "-" + month + "-" + day;
                // With pickerTarget still 0, confirm builds the date but writes it nowhere and
                // leaves the picker open.
                switch (pickerTarget) {
                    case 1:
                        startDate.setText(date);
                        startDate.setTextColor(0xff333333);
                        pickerLayout.setVisibility(View.GONE);
                        break;
                    case 2:
                        endDate.setText(date);
                        endDate.setTextColor(0xff333333);
                        pickerLayout.setVisibility(View.GONE);
                        break;
                    default:
                        break;
                }
            }
        });
        Button btnPictureSelectCancel = (Button) window.findViewById(R.id.btn_picture_select_cancel);
        //  取消选择
        btnPictureSelectCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only hides the picker. Both text views keep their current text.
                pickerLayout.setVisibility(View.GONE);
            }
        });
        Button btnFilter = (Button) window.findViewById(R.id.btn_filter);
        //  按筛选条件查询并关闭弹窗
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // While a text view still shows its placeholder, the matching field keeps its
                // earlier value. A filter can therefore combine a newly picked date with one kept
                // from a previous filter.
                if (!startDate.getText().toString().equals("起始时间")) {
                    ExchangeHistoryActivity.this.startDate = startDate.getText().toString();
                }

                if (!endDate.getText().toString().equals("结束时间")) {
                    ExchangeHistoryActivity.this.endDate = endDate.getText().toString();
                }

                // The order check runs only when both text views hold picked dates, and it
                // compares the fields' DateUtils.toMillis values. On failure a toast appears and
                // the dialog stays open, but the fields were already updated above.
                if (!startDate.getText().toString().equals("起始时间") && !endDate.getText().toString().equals("结束时间") &&
                        DateUtils.toMillis(ExchangeHistoryActivity.this.startDate) > DateUtils.toMillis(ExchangeHistoryActivity.this.endDate)) {
                    Toast.makeText(ExchangeHistoryActivity.this, "结束时间不能比开始时间早", Toast.LENGTH_SHORT).show();
                } else {
                    // typeFlag true, the history tab, maps to "1"; false, the order tab, maps to
                    // "2".
                    orderType = typeFlag ? "1" : "2";
                    loadRecords(false, ExchangeHistoryActivity.this.startDate, ExchangeHistoryActivity.this.endDate, orderType);
                    dialog.dismiss();
                }
            }
        });

    }

    /**
     * Takes a month from 1 to 12. Any year divisible by 4 gets a 29-day February, for example 2016
     * gives 29 and 2015 gives 28.
     */
    public final int getDaysInMonth(int year, int month) {
        // 闰年
        boolean isLeapYear = year % 4 == 0;
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;// 大月
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;// 小月
            case 2:
                if (isLeapYear)
                    return 29;// 闰年
                else
                    return 28;// 常年
        }
        // A month outside 1–12 matches no case and gets 30.
        return 30;
    }

    //  WheelScroll滚动监听器
    public OnWheelScrollListener scrollListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {
        }

        @Override
        public void onScrollingFinished(WheelView wheel) {
            // Adds the wheels' base values back to their indexes. For example, indexes 8 and 1
            // give February 2016, which resizes the day wheel to 29 entries.
            int year = wvYear.getCurrentItem() + 2008;
            int month = wvMonth.getCurrentItem() + 1;
            refreshDayWheel(year, month);
        }
    };

    public final void refreshDayWheel(int year, int month) {
        // Swaps in a new adapter sized for the given month. The confirm button still reads the day
        // as the wheel's index plus one.
        wvDay.setViewAdapter(new NumericWheelAdapter(this, 1, getDaysInMonth(year, month), "%02d"));
    }

    /**
     * Both success and error hide the loading overlay and call crlRefresh.refreshComplete().
     */
    public final void loadRecords(final boolean isRefresh, String startDate, String endDate, String orderType) {
        // The filters go out exactly as given, including the empty strings sent before any filter
        // is applied.
        Call<BaseResponse<List<ExchangeRecord>>> call = apiService.getCreditsOrder(token, startDate, endDate, orderType);
        call.enqueue(new HttpCallback<BaseResponse<List<ExchangeRecord>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<ExchangeRecord>>> call, BaseResponse<List<ExchangeRecord>> response) {
                List<ExchangeRecord> exchangeRecords = response.getData();
                // Null data shows the empty view and turns off pull-to-refresh, without clearing
                // records. A non-null list, even an empty one, hides the empty view and turns
                // refresh back on.
                if (exchangeRecords != null) {
                    crlRefresh.setRefreshEnabled(true);
                    flEmpty.setVisibility(View.GONE);
                    //  新结果替换旧列表
                    records.clear();
                    for (int i = 0; i < exchangeRecords.size(); i++) {
                        ExchangeRecord exchangeRecord = exchangeRecords.get(i);
                        ExchangeRecord newRecord = new ExchangeRecord();
                        newRecord.id = exchangeRecord.id;
                        newRecord.credits = exchangeRecord.credits;
                        newRecord.name = exchangeRecord.name;
                        newRecord.createTime = exchangeRecord.createTime;
                        newRecord.status = exchangeRecord.status;
                        newRecord.remark = exchangeRecord.remark;
                        newRecord.address = exchangeRecord.address;
                        newRecord.image = exchangeRecord.image;
                        newRecord.price = exchangeRecord.price;
                        newRecord.orderNo = exchangeRecord.orderNo;
                        records.add(newRecord);
                    }
                    // The adapter reads records directly, so this call is what makes the refilled
                    // list appear.
                    adapter.notifyDataSetChanged();
                } else {
                    crlRefresh.setRefreshEnabled(false);
                    flEmpty.setVisibility(View.VISIBLE);
                }
                flLoading.setVisibility(View.GONE);
                crlRefresh.refreshComplete();
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                // On error, records and the empty view stay as they were. Only a toast is shown,
                // and the overlay and refresh spinner are stopped.
                Toast.makeText(ExchangeHistoryActivity.this, "连接服务器失败，请重试", Toast.LENGTH_SHORT).show();
                flLoading.setVisibility(View.GONE);
                crlRefresh.refreshComplete();
            }
        });
    }
}
