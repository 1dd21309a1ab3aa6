/*
 * Shows the user's courses in a vertical RecyclerView with pull-to-refresh, and shows a blank
 * layout when there are none. loadData and onRefresh send the same request, store the returned
 * list in courses and pass it to the adapter. loadData shows a loading indicator and clears
 * needReload; onRefresh ends the pull gesture instead. A full reload also runs on a
 * CourseRefreshEvent, on a result code of 5018, and when the fragment is shown again while
 * needReload is set. The two header icons open the download list and the video history screens.
 */
package com.valrira.chpc.fragment;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import eventbus.EventHandler;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.chpc.R;
import com.valrira.chpc.activity.DownloadListActivity;
import com.valrira.chpc.activity.VideoHistoryActivity;
import com.valrira.chpc.adapter.RvMyCourseAdapter;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.MyChapterBean;
import com.valrira.chpc.callback.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import retrofit2.Call;

import listener.ReloadCallback;

import eventbus.EventBus;
import eventbus.Event;
import event.CourseRefreshEvent;
import statusbar.StatusBarUtils;

public class MyCourseFragment extends BaseFragment implements CanRefreshLayout.OnRefreshListener, EventHandler<CourseRefreshEvent>, ReloadCallback {

    public ImageView ivHistory;
    public ImageView ivDownload;
    public CjktRefreshView canRefreshHeader;
    public RecyclerView rvCourse;
    public CanRefreshLayout crlRefresh;
    public ImageView ivBlank;
    public RelativeLayout layoutBlank;
    public RvMyCourseAdapter adapter;
    /**
     * Only onRefresh sends this as the second argument of getMyChapter; loadData passes a literal
     * -1. Nothing in this class changes it, so both requests send the same value.
     */
    public int pageId = -1;
    /**
     * Each successful response replaces this reference with the response's list. The adapter only
     * sees the new list when setData is called.
     */
    public List<MyChapterBean.CourseBean> courses = new ArrayList<>();
    /**
     * Other code sets this through the ReloadCallback method setNeedReload. onHiddenChanged reads
     * it, and both outcomes of loadData reset it to false.
     */
    public boolean needReload = false;

    @Override
    public void setNeedReload(boolean needUpdate) {
        this.needReload = needUpdate;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The same white status bar color is applied again in onHiddenChanged whenever the
        // fragment becomes visible.
        StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(context, R.color.white));
        return inflater.inflate(R.layout.fragment_my_course, container, false);
    }

    @Override
    public void initView(View view) {
        // This registration is paired with the unregister in onDetach. Each CourseRefreshEvent
        // received in between runs loadData.
        EventBus.getDefault().register(this, CourseRefreshEvent.class);
        // A pull gesture on crlRefresh calls onRefresh.
        crlRefresh.setOnRefreshListener(this);
        // The adapter is built on the list as it is now. Later responses reach it only through
        // setData.
        adapter = new RvMyCourseAdapter(context, courses);
        LinearLayoutManager manager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvCourse.setLayoutManager(manager);
        rvCourse.setAdapter(adapter);

    }

    @Override
    public void loadData() {
        showLoading("正在加载中....");
        apiService.getMyChapter(41, -1, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {

            // On error the blank layout is shown even if the adapter still holds rows from an
            // earlier load.
            @Override
            public void onError(int errCode, String msg) {
                layoutBlank.setVisibility(View.VISIBLE); // 显示空白页无一课程
                // The flag is also cleared on failure, so a failed load is not retried the next
                // time the fragment is shown.
                needReload = false;
                hideLoading();
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                /*停止加载动画*/
                hideLoading();
                needReload = false;
                MyChapterBean myChapterBean = response.getData();
                courses = myChapterBean.getCourse();
                // A null or empty course list shows the blank layout and returns before
                // setData, so the adapter keeps its previous rows.
                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    return;
                }
                layoutBlank.setVisibility(View.GONE); // 隐藏空白页
                adapter.setData(courses);
            }
        });
    }

    @Override
    public void setListener() {
        ivDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, DownloadListActivity.class));
            }
        });
        ivHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, VideoHistoryActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Unlike loadData, this path shows no loading indicator and leaves needReload unchanged.
        apiService.getMyChapter(41, pageId, "android").enqueue(new HttpCallback<BaseResponse<MyChapterBean>>() {

            // Every exit of this callback calls crlRefresh.refreshComplete(): error, empty list and filled list.
            @Override
            public void onError(int errCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                crlRefresh.refreshComplete();
            }

            @Override
            public void onSuccess(Call<BaseResponse<MyChapterBean>> call, BaseResponse<MyChapterBean> response) {
                MyChapterBean myChapterBean = response.getData();
                courses = myChapterBean.getCourse();
                if (courses == null || courses.size() == 0) {
                    layoutBlank.setVisibility(View.VISIBLE);
                    crlRefresh.refreshComplete();
                    return;
                }
                layoutBlank.setVisibility(View.GONE); // 隐藏空白页
                adapter.setData(courses);
                crlRefresh.refreshComplete();
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only the change to visible does anything. Hiding the fragment keeps the status bar color
        // and any pending reload as they are.
        if (!hidden) {
            StatusBarUtils.setColor(getActivity(), ContextCompat.getColor(context, R.color.white));
            if (needReload) {
                loadData();
            }
        }
    }

    @Override
    public void onEvent(Event<CourseRefreshEvent> event) {
        // Every event triggers a full load with the loading indicator, whether or not the fragment
        // is visible.
        loadData();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The request code is ignored. Any result carrying 5018 reloads the list, and every other
        // result is only passed to the superclass.
        if (resultCode == 5018) {
            loadData();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
