/*
 * Shows a paged list of credit log entries fetched from the server, with a popup that filters by
 * start date, end date and type. initView wires the views and list adapter. initData fetches page
 * 1 unfiltered, and onLoadMore fetches later pages with the current filter. The filter popup is
 * rebuilt on each tap of the filter bar; its OK button stores the chosen dates and type in fields,
 * resets page to 1 and reloads with the list cleared. Each response with data appends LogItem rows
 * and rebuilds typeNames, which the type wheel of the next popup shows, so typeNames stays null
 * until such a response arrives.
 */
package com.valrira.chpc.activity;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CreditsDetailBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.IconTextView;
import com.valrira.chpc.view.LoadingView;
import com.valrira.chpc.view.datepick.WheelView;
import com.umeng.analytics.MobclickAgent;

import adapter.LogAdapter;
import app.ui.DensityUtils;

import statusbar.StatusBarUtils;

import wheel.ArrayWheelAdapter;
import wheel.NumericWheelAdapter;
import wheel.OnWheelScrollListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;

/**
 * Implementing CanRefreshLayout's load-more listener means that pulling past the end of the list
 * calls onLoadMore.
 */
public class CriditsDetailActivity extends BaseActivity implements CanRefreshLayout.OnLoadMoreListener {
    public IconTextView backButton;
    // 列表控件
    public ListView listView;
    // 列表集合
    public List<LogItem> logList;
    // 适配器
    public LogAdapter logAdapter;
    // 空布局
    public FrameLayout emptyLayout;
    public TextView emptyText;
    public FrameLayout progressLayout;
    public CanRefreshLayout refreshLayout;
    // 筛选布局
    public RelativeLayout filterLayout;
    public PopupWindow datePopup;
    public RelativeLayout parentLayout;
    public WheelView monthWheel;
    public WheelView dayWheel;
    public WheelView yearWheel;
    public WheelView typeWheel;
    // 类型名字组
    public String[] typeNames;
    // 当前选择的类型
    public int selectedType;
    /**
     * Last requested page number, starting at 1; the popup's OK button resets it to 1 and
     * onLoadMore increments it.
     */
    public int page=1;
    /**
     * Picks which popup text the date OK button fills: 1 for the start date, 2 for the end date;
     * it stays 0 until a date row is tapped.
     */
    public int dateTarget=0;
    /**
     * Confirmed filter bounds, where an empty string means no bound; they keep their values across
     * popups and are only overwritten when the popup text differs from its placeholder.
     */
    public String startDate="";
    public String endDate="";


    @Override
    public void onPause() {
        // Umeng page tracking for this screen starts in onResume and ends here in onPause, so each
        // visible span is counted once.
        MobclickAgent.onPageEnd("CriditsDetailScreen");
        super.onPause();
    }

    @Override
    public void onResume() {
        MobclickAgent.onPageStart("CriditsDetailScreen");
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_cridits_detail;
    }

    @Override
    public void initView() {
        StatusBarUtils.setColor(this, ContextCompat.getColor(mContext, R.color.milkGreen));
        backButton = (IconTextView) findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        emptyText=(TextView)findViewById(R.id.empty_text);
        parentLayout = (RelativeLayout) findViewById(R.id.all_layout);
        emptyLayout=(FrameLayout)findViewById(R.id.empty_layout);
        progressLayout = (FrameLayout) findViewById(R.id.progress_layout);
        LoadingView loadingView = (LoadingView) findViewById(R.id.loadingview);
        loadingView.setDuration(2000L);
        loadingView.setTwoBallColor(0xff1997eb);
        loadingView.setOneBallColor(0xffffffff);
        // Distances and radii are converted from dp to pixels so the loading animation has the
        // same physical size on every screen density.
        loadingView.setDistance(DensityUtils.dp2px(this, 15.0f));
        loadingView.setMaxRadius(DensityUtils.dp2px(this, 7.0f));
        loadingView.setMinRadius(DensityUtils.dp2px(this, 3.0f));

        filterLayout = (RelativeLayout) findViewById(R.id.filter_layout);
        filterLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new popup with fresh wheels set to today is built on every tap, so picks from
                // a dismissed popup are not restored; it is shown at the top of the parent with a
                // 69 dp vertical offset.
                buildDatePopup();
                datePopup.showAtLocation(parentLayout, Gravity.TOP, 0, DensityUtils.dp2px(CriditsDetailActivity.this, 69.0f));
            }
        });
        listView=(ListView)findViewById(R.id.listview) ;
        logList=new ArrayList<>();
        // The adapter shares logList, so adding to the list and then calling notifyDataSetChanged
        // is enough to refresh the rows.
        logAdapter=new LogAdapter(this,logList);
        listView.setAdapter(logAdapter);
        refreshLayout=(CanRefreshLayout)findViewById(R.id.refresh_layout);
        refreshLayout.setOnLoadMoreListener(this);
    }

    /**
     * Inflates the filter popup, points the year, month and day wheels at today's date, fills the
     * type wheel from typeNames and wires the buttons. Date and type pickers are panels inside the
     * popup that are shown by tapping their rows and hidden by their own OK or cancel buttons.
     */
    public final void buildDatePopup() {
        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        int month = c.get(Calendar.MONTH) + 1;
        int day = c.get(Calendar.DATE);
        //获取布局实例，根据布局文件解析为View对象
        View popupDateView = LayoutInflater.from(this).inflate(R.layout.layout_date_type_popwindow, null);
        final LinearLayout datePanel = (LinearLayout) popupDateView.findViewById(R.id.date_panel);
        final LinearLayout typePanel = (LinearLayout) popupDateView.findViewById(R.id.type_panel);
        RelativeLayout dateLayout1 = (RelativeLayout) popupDateView.findViewById(R.id.cridits_date_layout);
        RelativeLayout dateLayout2 = (RelativeLayout) popupDateView.findViewById(R.id.cridits_date_layout2);
        RelativeLayout typeLayout = (RelativeLayout) popupDateView.findViewById(R.id.cridits_type_layout);
        final TextView startDate = (TextView) popupDateView.findViewById(R.id.start_date);
        final TextView endDate = (TextView) popupDateView.findViewById(R.id.end_date);
        final TextView typeText = (TextView) popupDateView.findViewById(R.id.type_text);
        yearWheel = (WheelView) popupDateView.findViewById(R.id.year);
        monthWheel = (WheelView) popupDateView.findViewById(R.id.month);
        dayWheel = (WheelView) popupDateView.findViewById(R.id.day);
        typeWheel = (WheelView) popupDateView.findViewById(R.id.type_wheel);
        yearWheel.setViewAdapter(new NumericWheelAdapter(this, 2008, year));// 设置"年"的显示数据
        // The year wheel's item index is the year minus 2008, matching the adapter's lower bound;
        // 2015 is item 7. The date OK button and the wheel listener rely on the same offset.
        yearWheel.setCurrentItem(year - 2008);
        // Cyclic wheels wrap around, so scrolling past the current year returns to 2008 and
        // scrolling past December returns to January.
        yearWheel.setCyclic(true);
        yearWheel.addScrollingListener(wheelListener);

        monthWheel.setViewAdapter(new NumericWheelAdapter(this, 1, 12));
        monthWheel.setCurrentItem(month - 1);
        monthWheel.setCyclic(true);
        monthWheel.addScrollingListener(wheelListener);

        // The day range comes from the current month's length, and "%02d" shows day 5 as "05".
        dayWheel.setViewAdapter(new NumericWheelAdapter(this, 1, getDaysInMonth(year, month), "%02d"));
        dayWheel.setCurrentItem(day - 1);
        dayWheel.setCyclic(true);
        dayWheel.addScrollingListener(wheelListener);

        // typeNames comes from the latest response, so its order matches the server's types list.
        typeWheel.setViewAdapter(new ArrayWheelAdapter<String>(this, typeNames));
        typeWheel.setCyclic(true);
        typeWheel.addScrollingListener(wheelListener);

        dateLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePanel.setVisibility(View.VISIBLE);
                // The date panel is shared by both date rows, and this flag records which row
                // opened it.
                dateTarget=1;
            }
        });
        dateLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePanel.setVisibility(View.VISIBLE);
                dateTarget=2;
            }
        });
        typeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                typePanel.setVisibility(View.VISIBLE);
            }
        });
        Button dateOkButton = (Button) popupDateView.findViewById(R.id.date_ok_button);
        dateOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Month and day are padded to two digits by hand: item 2 gives month 3 and "03",
                // item 14 gives day 15 and "15", and year item 7 gives "2015-03-15".
                int month = monthWheel.getCurrentItem() + 1;
                String monthText;
                if(month < 10) {
                    monthText = "0" + month;
                } else {
                    monthText = "" + month;
                }
                int day = dayWheel.getCurrentItem() + 1;
                String dayText;
                if(day < 10) {
                    dayText = "0" + day;
                } else {
                    dayText = "" + day;
                }
                String dateText = (yearWheel.getCurrentItem() + 2008) + "-"+ monthText + "-" + dayText;
                // While dateTarget is 0 neither case matches, so nothing is written and the panel
                // stays open.
                switch (dateTarget){
                    case 1:
                        startDate.setText(dateText);
                        datePanel.setVisibility(View.GONE);
                        break;
                    case 2:
                        endDate.setText(dateText);
                        datePanel.setVisibility(View.GONE);
                        break;
                }
            }
        });
        Button dateCancelButton = (Button) popupDateView.findViewById(R.id.date_cancel_button);
        dateCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePanel.setVisibility(View.GONE);
            }
        });
        Button typeOkButton = (Button) popupDateView.findViewById(R.id.type_ok_button);
        typeOkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel index itself becomes the type sent to the server, which lines up with
                // the index used to resolve type names from each response.
                selectedType = typeWheel.getCurrentItem();
                if(typeNames!=null){typeText.setText(typeNames[selectedType]);}
                typePanel.setVisibility(View.GONE);
            }
        });
        Button typeCancelButton = (Button) popupDateView.findViewById(R.id.type_cancel_button);
        typeCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                typePanel.setVisibility(View.GONE);
            }
        });
        Button okButton = (Button) popupDateView.findViewById(R.id.ok_button);
        Button cancelButton = (Button) popupDateView.findViewById(R.id.cancel_button);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The literal placeholder texts mark an unpicked date. The local startDate and
                // endDate views shadow the fields, hence the qualified names, and an unpicked
                // bound keeps its earlier value.
                if(!startDate.getText().toString().equals("请选择起始日期")) {
                    CriditsDetailActivity.this.startDate =startDate.getText().toString();
                }
                if(!endDate.getText().toString().equals("请选择结束日期")) {
                    CriditsDetailActivity.this.endDate=endDate.getText().toString();
                }
                String type=selectedType+"";
                datePopup.dismiss();
                // A new filter starts again at the first page, and showDataNull true makes the
                // success handler clear the old rows before adding new ones.
                page=1;
                loadCreditsDetail(type,page,CriditsDetailActivity.this.startDate,CriditsDetailActivity.this.endDate,true,false);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                datePopup.dismiss();
            }
        });
        //创建PopupWindow对象实例
        datePopup = new PopupWindow(popupDateView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT, true);
        //PopupWindow特性设置
        datePopup.setTouchable(true);
        // Outside touches arrive as ACTION_OUTSIDE, which the interceptor below handles by
        // dismissing the popup and consuming the event.
        datePopup.setOutsideTouchable(true);
        datePopup.setFocusable(true);
        datePopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        datePopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {//根据事件动作类型设置对应的响应方法
                    datePopup.dismiss();//弹窗取消
                    return true;
                }
                return false;
            }
        });
        datePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        datePopup.setBackgroundDrawable(new BitmapDrawable());
    }
    /**
     * Runs after any wheel stops scrolling, the type wheel included, and rebuilds the day wheel
     * for the chosen year and month. For example, stopping on 2016 and month 2 gives 29 days.
     */
    public OnWheelScrollListener wheelListener = new OnWheelScrollListener() {
        @Override
        public void onScrollingStarted(WheelView wheel) {

        }
        @Override
        public void onScrollingFinished(WheelView wheel) {
            int year = yearWheel.getCurrentItem() + 2008;
            int month = monthWheel.getCurrentItem() + 1;
            setDay(year, month);
        }
    };

    // 更新某一月有多少天的视图
    public final void setDay(int year, int month) {
        // Only the adapter is replaced; the day wheel's current item is left as it was.
        int maxDays = getDaysInMonth(year, month);
        dayWheel.setViewAdapter(new NumericWheelAdapter(this, 1, maxDays, "%02d"));
    }

    /**
     * Month is 1-based. Any year divisible by 4 counts as leap, so 2012 gives February 29 days and
     * 2013 gives 28. Months outside 1 to 12 fall through to 30.
     */
    public final int getDaysInMonth(int year, int month) {
        // 是否闰年
        boolean leap = (year % 4 == 0);
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                // 这些月是31天
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                // 这些月是30天
                return 30;
            case 2:
                // 二月份
                if (leap) {
                    // 闰年
                    return 29;
                } else {
                    return 28;
                }
            default:
                // 其他月
                return 30;
        }
    }


    @Override
    public void initData() {
        // The first load sends an empty type and empty dates, and showDataNull false selects the
        // no-credits-yet empty text.
        loadCreditsDetail("",page,"","",false,false);
    }
    @Override
    public void onLoadMore() {
        page++;
        // page advances before the request and moves back on error, but not on an empty page.
        // The type sent is selectedType, which is 0 until a type is confirmed, while the first
        // load sends "".
        loadCreditsDetail(selectedType+"",page,startDate,endDate,false,true);
    }
    @Override
    public void setListener() {
    }

    /**
     * showDataNull marks a fresh filtered query: the list is cleared, the popup dismissed and the
     * empty text set to the no-data-for-this-type message. showNomore marks a load-more request:
     * an empty page shows a toast instead of the empty layout, and an error rolls page back. The
     * page parameter shadows the field.
     */
    public final void loadCreditsDetail(String type, int page, String startDate, String endDate, final boolean showDataNull, final boolean showNomore){
            apiService.getCreditsDetailData(type, Integer.toString(page),startDate,endDate).enqueue(new HttpCallback<BaseResponse<CreditsDetailBean>>() {
                @Override
                public void onSuccess(Call<BaseResponse<CreditsDetailBean>> call, BaseResponse<CreditsDetailBean> response) {
                    CreditsDetailBean data=response.getData();
                    if (data!=null){
                        List<CreditsDetailBean.Types> types=data.getTypes();
                        List<CreditsDetailBean.Logs> logs=data.getLogs();
                        // removeAll with the list itself empties it, so the filtered results
                        // replace the old rows instead of being appended.
                        if (showDataNull){logList.removeAll(logList);datePopup.dismiss();emptyText.setText("暂无此类型数据");}
                        else {emptyText.setText("你还没有获得积分，赶快去完成任务吧");}
                        if (logs!=null&&logs.size()>0){
                            for (int i = 0; i < logs.size(); i++) {
                                CreditsDetailBean.Logs item = logs.get(i);
                                LogItem logItem = new LogItem();
                                logItem.credits = item.getCredits();
                                logItem.description = item.getDesc();
                                logItem.createTime= item.getCreate_time();
                                // The log's type string is parsed as an index into this response's
                                // types list, so it must be numeric and within range or this line
                                // throws.
                                logItem.typeName = types.get(Integer.parseInt(item.getType())).getText();
                                logList.add(logItem);
                            }
                            emptyLayout.setVisibility(View.GONE);
                        }else {
                            if(showNomore){
                                Toast.makeText(CriditsDetailActivity.this, "没有更多记录了", Toast.LENGTH_SHORT).show();
                            }else{
                                emptyLayout.setVisibility(View.VISIBLE);
                            }

                        }
                        // Rebuilt from every response with data, in the same order as types, so
                        // wheel index i names the same type as types index i.
                        typeNames=new String[types.size()];
                        for (int i=0;i<types.size();i++){
                            typeNames[i]=types.get(i).getText();
                        }
                        logAdapter.notifyDataSetChanged();
                    }
                    // Both the progress overlay and the load-more spinner are cleared on every
                    // success, even when data is null.
                    progressLayout.setVisibility(View.GONE);
                    refreshLayout.loadMoreComplete();
                }

                @Override
                public void onError(int errorCode, String errorMsg) {
                    // Only load-more rolls page back, so the next pull requests the same page
                    // again.
                    if (showNomore) CriditsDetailActivity.this.page--;
                    progressLayout.setVisibility(View.GONE);
                    refreshLayout.loadMoreComplete();
                    Toast.makeText(CriditsDetailActivity.this, "连接服务器失败，请重试", Toast.LENGTH_SHORT).show();
                }
            });
        }


    /**
     * One list row: credits, description and time are copied from a log entry, and typeName is
     * resolved through the response's types list.
     */
    public class LogItem{
        public String credits;
        public String typeName;
        public String description;
        public String createTime;
    }

}
