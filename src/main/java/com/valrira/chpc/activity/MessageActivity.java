/*
 * Lists messages and paged reminders, with pull-to-refresh, load-more, and an edit mode for
 * marking reminders read or deleting them. The adapter shares messageData: initData fills its
 * message part, and loadSuperRemindList replaces or extends its reminder list, then hands it back
 * to the adapter. Reminder replies post delayed handler messages that close the refresh or
 * load-more indicator and the loading window. In edit mode, each reminder's checked flag,
 * allSelected and the select-all box are kept in step, and checked ids go to the server as one
 * comma-separated string.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.chpc.R;
import com.valrira.chpc.adapter.RvMessageAdapter;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.MessageBean;
import com.valrira.chpc.bean.MessageMainData;
import com.valrira.chpc.bean.SuperRemindBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.SwipeMenuRecyclerView;
import com.valrira.chpc.view.TopBar;

import java.util.List;

import anim.ItemAnimator;

import retrofit2.Call;

import util.DividerItemDecoration;

public class MessageActivity extends BaseActivity implements CanRefreshLayout.OnRefreshListener, CanRefreshLayout.OnLoadMoreListener, RvMessageAdapter.SelectAllListener {
    public TopBar topBar;
    public CheckBox cbAll;
    public SwipeMenuRecyclerView rvMessage;
    public Button btnDelete;
    public Button btnReaded;
    public RelativeLayout layoutBtn;
    public RelativeLayout activityMessage;
    public CanRefreshLayout crlRefresh;
    public Boolean editMode = false;
    public RvMessageAdapter adapter;
    /**
     * The reminder page last asked for; page 1 replaces the list and later pages extend it.
     */
    public int pageNumber = 1;
    public MessageMainData messageData = new MessageMainData();
    /**
     * Set only by replies for later pages, and false once such a page comes back empty.
     */
    public boolean hasMoreData = false;
    /**
     * Mirrors cbAll; code sets it before ticking the box, so the box's listener sees no change.
     */
    public boolean allSelected = false;
    public View view;
    /**
     * Message 1 ends a refresh and message 2 ends a load-more; each comes 500 ms after a reminder
     * reply and also closes the loading window.
     */
    public Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    crlRefresh.refreshComplete();
                    hideLoadWindow();
                    break;
                case 2:
                    if (!hasMoreData) {
                        Toast.makeText(MessageActivity.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                    }
                    crlRefresh.loadMoreComplete();
                    hideLoadWindow();
                    break;
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView() {
        // The edit button stays hidden until a reminder reply brings a non-empty list.
        topBar.getTv_right().setVisibility(View.GONE);
        crlRefresh.setOnRefreshListener(this);
        crlRefresh.setOnLoadMoreListener(this);
        adapter = new RvMessageAdapter(mContext, messageData);
        rvMessage.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvMessage.addItemDecoration(new DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, 1, mContext.getResources().getColor(R.color.divider)));
        rvMessage.setItemAnimator(new ItemAnimator());

        adapter.setSelectAllListener(this);
        rvMessage.setAdapter(adapter);
    }

    @Override
    public void setListener() {

        topBar.setLeftOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchEditMode();
            }
        });
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a real change selects or clears every reminder; onSelectAllChanged sets
                // allSelected before setting the box, so this check stops that echo.
                if (allSelected != isChecked) {
                    selectAll(isChecked);
                    allSelected = isChecked;
                }
            }
        });
    }

    /**
     * An empty id string means nothing is checked, so only a toast shows; otherwise the request is
     * sent and edit mode ends at once, before the reply.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_delete:
                String ids = getCheckedIds();
                if (TextUtils.isEmpty(ids)) {
                    Toast.makeText(this, "还未选择删除内容", Toast.LENGTH_SHORT).show();
                } else {
                    deleteMessages(ids);
                    switchEditMode();
                }
                break;
            case R.id.btn_readed:
                String checkedIds = getCheckedIds();
                if (TextUtils.isEmpty(checkedIds)) {
                    Toast.makeText(this, "还未选择已读信息", Toast.LENGTH_SHORT).show();
                } else {
                    markAsRead(checkedIds);
                    switchEditMode();
                }
                break;
        }
    }

    /**
     * Drops pending messages 1 and 2 so they cannot touch the views afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeMessages(1);
        handler.removeMessages(2);
    }

    @Override
    public void onRefresh() {
        pageNumber = 1;
        initData();
    }

    @Override
    public void initData() {
        // Starts two requests at once; the loading window closes on message 1 after the first
        // reminder page, or on a failure, but not on the message-data reply.
        showLoadWindow("正在加载...");
        apiService.getMessageData(2).enqueue(new HttpCallback<BaseResponse<MessageBean>>() {
            @Override
            public void onSuccess(Call<BaseResponse<MessageBean>> call, BaseResponse<MessageBean> response) {
                messageData.setMessageDataBean(response.getData());
                if (messageData != null) {
                    adapter.setData(messageData);
                }
            }

            @Override
            public void onError(int code, String s) {
                hideLoadWindow();
            }
        });
        loadSuperRemindList(1);
    }

    // Loads the next page of reminders
    @Override
    public void onLoadMore() {
        // Advances to the next page. A null reply or a failed request on that page moves
        // pageNumber back by one.
        pageNumber++;
        loadSuperRemindList(pageNumber);
    }

    /**
     * The parameter shadows the field, which is reached through MessageActivity.this. Example:
     * page 3 with 10 items appends them; page 4 with 0 items sets hasMoreData false and shows the
     * toast but leaves pageNumber at 4, so the next load asks for page 5; a null list on page 4
     * moves it back to 3.
     */
    public final void loadSuperRemindList(final int pageNumber) {
        apiService.getSuperRemindListData(2, pageNumber).enqueue(new HttpCallback<BaseResponse<List<SuperRemindBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<SuperRemindBean>>> call, BaseResponse<List<SuperRemindBean>> response) {
                List<SuperRemindBean> data = response.getData();
                if (pageNumber == 1) {
                    messageData.setSuperRemindBean(data);
                    handler.sendEmptyMessageDelayed(1, 500);
                } else {
                    List<SuperRemindBean> oldList = messageData.getSuperRemindBean();
                    if (data != null) {
                        hasMoreData = data.size() != 0;
                    } else {
                        MessageActivity.this.pageNumber--;
                    }
                    // Appends only when the page held items; after a null list, hasMoreData keeps
                    // its old value and nothing is added.
                    if (hasMoreData && data != null && data.size() != 0) {
                        oldList.addAll(data);
                        messageData.setSuperRemindBean(oldList);
                    }
                    handler.sendEmptyMessageDelayed(2, 500);
                }
                // Any reply with a non-empty stored list shows the edit button; nothing here hides
                // it.
                if (messageData != null) {
                    adapter.setData(messageData);
                    List<SuperRemindBean> superRemindBean = messageData.getSuperRemindBean();
                    if (superRemindBean != null && superRemindBean.size() != 0) {
                        topBar.getTv_right().setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onError(int code, String s) {
                // A failed later page steps paging back so the same page is asked again; both
                // indicators close because either load may be running.
                if (pageNumber != 1) MessageActivity.this.pageNumber--;
                crlRefresh.refreshComplete();
                crlRefresh.loadMoreComplete();
                hideLoadWindow();
            }
        });
    }

    public void markAsRead(String ids) {
        showLoadWindow("请稍后...");
        apiService.postMarkMessageReaded(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                // On success every checked reminder gets status "1" and is unchecked locally, with
                // no reload from the server.
                List<SuperRemindBean> superRemindBeen = messageData.getSuperRemindBean();
                for (SuperRemindBean superRemind : superRemindBeen) {
                    if (superRemind.getChecked()) {
                        superRemind.setStatus("1");
                        superRemind.setChecked(false);
                    }
                }
                // Nothing stays checked, so neither does "all".
                onSelectAllChanged(false);
                adapter.notifyDataSetChanged();
                hideLoadWindow();

            }

            @Override
            public void onError(int code, String s) {
                hideLoadWindow();
                Toast.makeText(MessageActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void selectAll(Boolean selected) {
        // The reminder list must be non-null; every item gets the same flag and the whole list is
        // redrawn.
        List<SuperRemindBean> superRemindBean = messageData.getSuperRemindBean();
        for (SuperRemindBean message : superRemindBean) {
            message.setChecked(selected);
        }
        adapter.notifyDataSetChanged();
    }

    public void deleteMessages(String ids) {
        showLoadWindow("请稍后...");
        apiService.postDeleteMessage(ids).enqueue(new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(Call<BaseResponse> call, BaseResponse response) {
                List<SuperRemindBean> superRemindBeen = messageData.getSuperRemindBean();
                SuperRemindBean superRemind;
                // Walks from the end so removals only shift items already visited; the edit button
                // is hidden if the list ends up empty.
                for (int i = superRemindBeen.size() - 1; i >= 0; i--) {
                    superRemind = superRemindBeen.get(i);
                    if (superRemind.getChecked()) {
                        superRemindBeen.remove(superRemind);
                    }
                }
                if (superRemindBeen.size() == 0) {
                    topBar.getTv_right().setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
                hideLoadWindow();
            }

            @Override
            public void onError(int code, String s) {
                hideLoadWindow();
                Toast.makeText(MessageActivity.this, "删除消息失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Joins checked ids in list order: checked ids 7 and 9 give "7,9", and with none checked the
     * result stays empty.
     */
    public String getCheckedIds() {
        String ids = "";
        List<SuperRemindBean> superRemindBeen = messageData.getSuperRemindBean();
        for (SuperRemindBean message : superRemindBeen) {
            if (message.getChecked()) {
                if (ids == "") {
                    ids = message.getId();
                } else {
                    ids = ids + "," + message.getId();
                }
            }
        }
        return ids;
    }

    /**
     * The bottom button bar and the top-right label follow the new mode.
     */
    public final void switchEditMode() {
        editMode = !editMode;
        adapter.setEditMode(editMode);
        if (editMode) {
            layoutBtn.setVisibility(View.VISIBLE);
            topBar.getTv_right().setText("取消编辑");
        } else {
            layoutBtn.setVisibility(View.GONE);
            topBar.getTv_right().setText("编辑");
        }
    }

    /**
     * Only nonzero result codes count; a 4220 result also clears the order messages, so
     * onBackPressed no longer sees them.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 4210) {
            if (resultCode != 0) {
                adapter.setItemFlag(0, false);
            }
        } else if (requestCode == 4220) {
            if (resultCode != 0) {
                adapter.setItemFlag(1, false);
                MessageBean messageBean = messageData.getMessageDataBean();
                if (messageBean != null) {
                    messageBean.setOrder_message(null);
                }
            }
        }
    }

    /**
     * In edit mode, back only ends edit mode. Otherwise a result is set only when there are no
     * order messages: 0 if any reminder has status "0", else 1. For example, statuses "1" and "0"
     * give 0.
     */
    @Override
    public void onBackPressed() {
        if (!editMode) {
            int hasSuperRemind = 1;
            if (messageData.getMessageDataBean() == null || messageData.getMessageDataBean().getOrder_message() == null || messageData.getMessageDataBean().getOrder_message().size() == 0) {
                List<SuperRemindBean> superRemindBeen = messageData.getSuperRemindBean();
                if (superRemindBeen != null) {
                    for (SuperRemindBean remindBean : superRemindBeen) {
                        if (remindBean.getStatus().equals("0")) {
                            hasSuperRemind = 0;
                            break;
                        }
                    }
                }
                setResult(hasSuperRemind);
            }
            super.onBackPressed();
        } else {
            switchEditMode();
        }

    }

    /**
     * With true, it scans every reminder and ticks cbAll only if none is unchecked; an empty list
     * leaves allSelected as it was. With false, it unticks the box only if allSelected was true.
     */
    @Override
    public void onSelectAllChanged(boolean isAllSelect) {
        List<SuperRemindBean> list = messageData.getSuperRemindBean();
        if (isAllSelect) {
            for (SuperRemindBean inf : list) {
                if (!inf.getChecked()) {
                    allSelected = false;
                    break;
                }
                allSelected = true;
            }
            if (allSelected) {
                cbAll.setChecked(true);
            }
        } else {
            if (allSelected) {
                allSelected = false;
                cbAll.setChecked(false);
            }
        }
    }
}
