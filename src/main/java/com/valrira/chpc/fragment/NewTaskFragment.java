/*
 * Shows a task list for one of two task kinds, picked by the "type" argument: 1 loads credit tasks
 * and any other value loads super-coin tasks. Super-coin tasks arrive as a flat list, and a
 * level-1 header with a done/total count is put in front of them. Credit tasks are flattened by
 * buildTaskList into level-1 group headers, level-2 rows and level-3 children. allTasks keeps that
 * list fully expanded, while visibleTasks holds only the rows on screen. When the adapter reports
 * an expand change, the listener copies a row's children from allTasks into visibleTasks or
 * removes them, flips the row's expand flag and lets DiffUtil send the changes to the adapter.
 */
package com.valrira.chpc.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.util.DiffUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.MyCreditsActivity;
import com.valrira.chpc.adapter.RvTaskCenterAdapter;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.CreditsTaskBean;
import com.valrira.chpc.bean.StandardTaskBean;
import com.valrira.chpc.bean.SuperCoinTaskBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.LoadingView;
import com.valrira.chpc.view.TopBar;

import java.util.LinkedList;
import java.util.List;

import base.BaseFragment;

import retrofit2.Call;

import app.ui.DensityUtils;

import diff.TaskDiffCallback;

public class NewTaskFragment extends BaseFragment {

    public RecyclerView rvNewTask;
    public LoadingView loadingView;
    public FrameLayout flLoadding;
    public TopBar topBar;
    /**
     * Stays 1 when the fragment has no arguments bundle, so the credit tasks are loaded.
     */
    public int taskType = 1;
    /**
     * toTaskBean increments this shared counter as a side effect. buildTaskList resets it before
     * each group and reads it into the group header titles.
     */
    public int completedCount;
    public List<SuperCoinTaskBean> superCoinTasks;
    /**
     * Filled by the addAll at the end of buildTaskList, before any row is collapsed. The expand
     * branch of the listener copies children from here.
     */
    public List<StandardTaskBean> allTasks;
    /**
     * The adapter receives this same instance. Expanding and collapsing change it in place, and
     * each change is then reported through DiffUtil.
     */
    public List<StandardTaskBean> visibleTasks;
    public RvTaskCenterAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_new_task, container, false);
    }

    /**
     * The type is stored under "type", which is the key initView reads it back from.
     */
    public static NewTaskFragment newInstance(int taskType) {
        NewTaskFragment fragment = new NewTaskFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", taskType);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initView(View view) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            taskType = bundle.getInt("type");
        }
        // These lists must exist before the adapter below is built, which receives these
        // same instances.
        superCoinTasks = new LinkedList<>();
        allTasks = new LinkedList<>();
        visibleTasks = new LinkedList<>();

        loadingView.setDuration(2 * 1000);
        loadingView.setTwoBallColor(0xFF1997EB);
        loadingView.setOneBallColor(Color.WHITE);

        loadingView.setDistance(DensityUtils.dp2px(getActivity(), 15));
        loadingView.setMaxRadius(DensityUtils.dp2px(getActivity(), 7));
        loadingView.setMinRadius(DensityUtils.dp2px(getActivity(), 3));
        // The adapter receives the two list instances created just above.
        adapter = new RvTaskCenterAdapter(visibleTasks, superCoinTasks, context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        rvNewTask.setLayoutManager(layoutManager);
        rvNewTask.setAdapter(adapter);
    }

    @Override
    public void loadData() {
        if (taskType == 1) { // 标准积分
            loadCreditsTasks();
        } else { // 超级币
            loadSuperCoinTasks();
        }
    }

    public final void loadSuperCoinTasks() {
        apiService.getSuperCoinTaskData("coins").enqueue(new HttpCallback<BaseResponse<List<SuperCoinTaskBean>>>() {
            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                flLoadding.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Call<BaseResponse<List<SuperCoinTaskBean>>> call, BaseResponse<List<SuperCoinTaskBean>> response) {
                // The response list replaces the instance given to the adapter in initView, so
                // setTasks below passes the new reference.
                superCoinTasks = response.getData();
                if (superCoinTasks != null && superCoinTasks.size() != 0) {
                    // Every returned task is marked level 2, and tasks with complete == 1 are
                    // counted. For example, 5 tasks with 2 complete give the header "超级币任务(2/5)".
                    int doneCount = 0;
                    for (int i = 0; i < superCoinTasks.size(); i++) {
                        superCoinTasks.get(i).setLevel(2);
                        if (superCoinTasks.get(i).getComplete() == 1) {
                            doneCount++;
                        }
                    }
                    SuperCoinTaskBean superCoinTaskBean = new SuperCoinTaskBean();
                    superCoinTaskBean.setLevel(1);
                    superCoinTaskBean.setTitle("超级币任务(" + doneCount + "/" + superCoinTasks.size() + ")");
                    // The header is added after counting, so it is not part of the total. For
                    // example, with 5 tasks the list grows to 6 and the header sits at index 0.
                    superCoinTasks.add(0, superCoinTaskBean);
                    adapter.setTasks(null, superCoinTasks);
                }
                // The loading overlay is hidden even for an empty or null list, in which case the
                // adapter is not updated.
                flLoadding.setVisibility(View.GONE);
            }
        });
    }

    public final void loadCreditsTasks() {
        apiService.getCreditsTaskData("credits").enqueue(new HttpCallback<BaseResponse<CreditsTaskBean>>() {

            @Override
            public void onError(int errorCode, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                flLoadding.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(Call<BaseResponse<CreditsTaskBean>> call, BaseResponse<CreditsTaskBean> response) {
                CreditsTaskBean creditsTaskBean = response.getData();
                // The list is cleared before the null check. A null payload therefore leaves
                // visibleTasks empty without calling setTasks.
                visibleTasks.clear();
                if(creditsTaskBean != null) {
                    buildTaskList(creditsTaskBean);
                    adapter.setTasks(visibleTasks, null);
                }
                flLoadding.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void setListener() {
        // The top bar's right button opens the credits screen.
        topBar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MyCreditsActivity.class);
                startActivity(intent);
            }
        });
        // This uses the adapter, so initView must have created it before setListener runs.
        adapter.setExpandListener(new RvTaskCenterAdapter.OnExpandListener() {
            @Override
            public void onExpandChanged(int position, String id) {
                // Any id other than "noExpand" takes the expand branch. That id is only compared
                // with the literal, never looked up.
                if (!id.equals("noExpand")) { // 点击可展开的item
                    int indexFlag = visibleTasks.get(position).getIndexFlag(); // 该项下的子任务数
                    String taskId = visibleTasks.get(position).getId();
                    int allTasksIndex = 0;
                    // 找到allTasks中的position
                    for (int j = 0; j < allTasks.size(); j++) {
                        // If no id matches, allTasksIndex stays 0 and the inserted children are
                        // taken from the start of allTasks.
                        if (allTasks.get(j).getId().equals(taskId)) {
                            allTasksIndex = j;
                            break;
                        }
                    }
                    // This copy holds the list before the insertion. DiffUtil compares it with
                    // visibleTasks after the change.
                    LinkedList<StandardTaskBean> newVisibleTasks = new LinkedList<>(visibleTasks);
                    for (int k = 1; k < indexFlag + 1; k++) { // 展开其后indexFlag个任务
                        // The children are the indexFlag rows that follow the matching row in
                        // allTasks. For example, 累计登录 at 10 with indexFlag 2 inserts rows 11 and
                        // 12 of allTasks at position + 1 and position + 2.
                        StandardTaskBean task = allTasks.get(allTasksIndex + k);
                        visibleTasks.add(position + k, task);
                    }
                    // The insertions all come after position, so position still points at the
                    // tapped row when its flag is flipped.
                    toggleExpand(position);
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TaskDiffCallback(newVisibleTasks, visibleTasks));
                    // DiffUtil is given the list before and after the change, and sends the
                    // resulting row inserts to the adapter.
                    diffResult.dispatchUpdatesTo(adapter);
                    // 局部刷新
                    adapter.notifyItemRangeChanged(position + 1, visibleTasks.size() - position);
                } else {// 点击的是已经展开的item
                    LinkedList<StandardTaskBean> newVisibleTasks = new LinkedList<>(visibleTasks);
                    int indexFlag = visibleTasks.get(position).getIndexFlag();
                    // Exactly indexFlag rows after the tapped row are removed. For example,
                    // position 10 with indexFlag 3 removes rows 11 to 13.
                    visibleTasks.subList(position + 1, indexFlag + position + 1).clear();
                    toggleExpand(position);
                    // The list before removal and visibleTasks after it are compared, so the
                    // adapter receives the row removals.
                    DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new TaskDiffCallback(newVisibleTasks, visibleTasks));
                    diffResult.dispatchUpdatesTo(adapter);
                    // 局部刷新
                    adapter.notifyItemRangeChanged(position + 1, visibleTasks.size() - position);
                }
            }
        });
    }

    // 将data转化为StandardTaskBean对象
    public final void buildTaskList(CreditsTaskBean creditsTaskBean) {
        // 1.新人任务
        List noviceTasks = creditsTaskBean.getNovice();
        // 2.每日任务
        CreditsTaskBean.DailyEntity dailyTasks = creditsTaskBean.getDaily();
        // 3.累计任务
        CreditsTaskBean.CumulativeEntity cumulativeTasks = creditsTaskBean.getCumulative();
        // Children are appended first and each header is then inserted at insertIndex, where its
        // children begin. Example: novice 2, daily logins 3, others 1, cumulative 2/1/1 gives the
        // novice header at 0, the daily header at 3, 每日登录 at 4, 累计任务 at 9, 累计登录 at 10, 累计听课 at 13,
        // 累计评论 at 15 and 累计充值 at 17.
        StandardTaskBean parent;
        // The counter is reset here and before each later group, so every header counts only its
        // own children.
        completedCount = 0;
        for (int i = 0; i < noviceTasks.size(); i++) {
            StandardTaskBean child = toTaskBean(noviceTasks.get(i), 2, i);
            visibleTasks.add(child);
        }
        // 新人任务父项，默认展开
        parent = new StandardTaskBean();
        parent.setLevel(1);
        parent.setId("新人任务");
        parent.setTitle("新人任务" + "(" + completedCount + "/" + noviceTasks.size() + ")");
        visibleTasks.add(0, parent);
        // This is the index just past the novice header and its children, where the daily header
        // goes.
        int insertIndex = noviceTasks.size() + 1;

        completedCount = 0;
        // 每日任务
        List dailyLogins = dailyTasks.getLogin();
        for (int i = 0; i < dailyLogins.size(); i++) {
            StandardTaskBean child = toTaskBean(dailyLogins.get(i), 3, i);
            visibleTasks.add(child);
        }
        List others = dailyTasks.getOthers();
        for (int i = 0; i < others.size(); i++) {
            StandardTaskBean child = toTaskBean(others.get(i), 2, i);
            visibleTasks.add(child);
        }
        // 添加父任务
        parent = new StandardTaskBean();
        parent.setLevel(1);
        parent.setId("每日任务");
        // The daily total covers both login and other tasks, because completedCount was not reset
        // between those two loops.
        parent.setTitle("每日任务" + "(" + completedCount + "/" + (others.size() + dailyLogins.size()) + ")");
        visibleTasks.add(insertIndex, parent);
        insertIndex += 1;
        // 每日任务——每日登录
        StandardTaskBean child = new StandardTaskBean();
        child.setLevel(2);
        child.setTitle("每日登录");
        child.setId("每日登录");
        // The expand flag starts at 1 (expanded), which matches this row's login children staying
        // visible.
        child.setIndexFlag(dailyLogins.size()); // 有几个孩子
        child.setCanExpand(true);  // 能不能展开
        child.setExpandFlag(1);// 1展开状态，2不展开状态
        visibleTasks.add(insertIndex, child);

        // The index moves past the 每日登录 row and all daily children, landing where the cumulative
        // header goes.
        insertIndex += dailyLogins.size() + others.size() + 1;
        // The cumulative header title has no count, so the total gathered from here on does not
        // appear in any title.
        completedCount = 0;
        // 累计任务
        // 累计任务——累计登录
        List<CreditsTaskBean.NoviceEntity> addupLogins = cumulativeTasks.getLogin();
        for (int i = 0; i < addupLogins.size(); i++) {
            // Level-3 children get their index within their own sublist as indexFlag, which
            // toTaskBean sets.
            StandardTaskBean child1 = toTaskBean(addupLogins.get(i), 3, i);
            visibleTasks.add(child1);
        }
        List<CreditsTaskBean.NoviceEntity> addupListens = cumulativeTasks.getListen();
        for (int i = 0; i < addupListens.size(); i++) {
            StandardTaskBean child1 = toTaskBean(addupListens.get(i), 3, i);
            visibleTasks.add(child1);
        }
        List<CreditsTaskBean.NoviceEntity> addupExercises = cumulativeTasks.getExercise();
        for (int i = 0; i < addupExercises.size(); i++) {
            StandardTaskBean child1 = toTaskBean(addupExercises.get(i), 3, i);
            visibleTasks.add(child1);
        }
        // 添加父任务
        parent = new StandardTaskBean();
        parent.setLevel(1);
        parent.setTitle("累计任务");
        parent.setId("累计任务");
        visibleTasks.add(insertIndex, parent);
        insertIndex += 1;
        StandardTaskBean addupLogin = new StandardTaskBean();
        addupLogin.setLevel(2);
        addupLogin.setTitle("累计登录");
        addupLogin.setId("累计登录");
        addupLogin.setDescription("登录越多，积分越多");
        addupLogin.setCanExpand(true);
        // The expand flag starts at 2 (collapsed), matching the removal of these children at the
        // end of this method.
        addupLogin.setExpandFlag(2);
        addupLogin.setIndexFlag(addupLogins.size());

        visibleTasks.add(insertIndex, addupLogin);
        insertIndex += addupLogins.size() + 1;
        StandardTaskBean addupListen = new StandardTaskBean();
        addupListen.setLevel(2);
        addupListen.setTitle("累计听课");
        addupListen.setId("累计听课");
        addupListen.setCanExpand(true);
        addupListen.setExpandFlag(2);
        addupListen.setIndexFlag(addupListens.size());
        addupListen.setDescription("听课越多，积分越多");
        visibleTasks.add(insertIndex, addupListen);

        // 累计任务——累计评论
        insertIndex += addupListens.size() + 1;
        StandardTaskBean addupExercise = new StandardTaskBean();
        addupExercise.setLevel(2);
        addupExercise.setTitle("累计评论");
        addupExercise.setId("累计评论");
        addupExercise.setDescription("评论越多，积分越多");
        addupExercise.setCanExpand(true);
        addupExercise.setExpandFlag(2);
        addupExercise.setIndexFlag(addupExercises.size());
        visibleTasks.add(insertIndex, addupExercise);

        // 累计任务——累计充值
        insertIndex += addupExercises.size() + 1;
        StandardTaskBean addupRecharge = new StandardTaskBean();
        addupRecharge.setLevel(2);
        // The recharge row gets no indexFlag or canExpand value, and its description and jump come
        // straight from the recharge entry.
        addupRecharge.setDescription(cumulativeTasks.getRecharge().getDescription());
        addupRecharge.setTitle("累计充值");
        addupRecharge.setId("累计充值");
        addupRecharge.setJump(cumulativeTasks.getRecharge().getJump());
        visibleTasks.add(insertIndex, addupRecharge);

        // 初始化后完全展开所有任务项的存储数据
        allTasks.addAll(visibleTasks);

        // 将除新人任务和每日任务的可展开的item的孩子项隐藏
        // Each position is looked up again, because every clear shifts the rows after it.
        int index = visibleTasks.indexOf(addupLogin);
        int indexFlag = visibleTasks.get(index).getIndexFlag();
        // For example, with 累计登录 at 10 and two children, rows 11 and 12 are removed and 累计听课 moves
        // from 13 to 11.
        visibleTasks.subList(index + 1, index + indexFlag + 1).clear();//收起累计登录的子任务
        index = visibleTasks.indexOf(addupListen);
        indexFlag = visibleTasks.get(index).getIndexFlag();
        visibleTasks.subList(index + 1, index + indexFlag + 1).clear();//收起累计听课的子任务

        index = visibleTasks.indexOf(addupExercise);
        indexFlag = visibleTasks.get(index).getIndexFlag();
        visibleTasks.subList(index + 1, index + indexFlag + 1).clear();//收起累计评论的子任务
    }

    /**
     * 将network元素转化为对应的view元素，并判断该条数据是否完成
     */
    public final <T> StandardTaskBean toTaskBean(T source, int level, int i) {
        StandardTaskBean taskBean = new StandardTaskBean();
        // Every source must be a NoviceEntity; any other type makes this cast throw
        // ClassCastException.
        CreditsTaskBean.NoviceEntity task = (CreditsTaskBean.NoviceEntity) source;
        taskBean.setLevel(level);
        taskBean.setId(task.getId());
        taskBean.setCoins(task.getCoins());
        taskBean.setComplete(task.getComplete());
        taskBean.setCredits(task.getCredits());
        taskBean.setDescription(task.getDescription());
        // get_ids must be a decimal integer string. Otherwise Integer.parseInt throws
        // NumberFormatException and the whole list build stops.
        taskBean.setGet_ids(Integer.parseInt(task.getGet_ids()));
        taskBean.setJump(task.getJump());
        taskBean.setTitle(task.getTitle());
        taskBean.setType(task.getType());
        // This updates the shared counter that buildTaskList uses in its group titles.
        if (task.getComplete() == 1) {
            completedCount++;
        }
        // Only level-3 children store their position within their sublist. Level-2 children keep
        // indexFlag unset.
        if (level == 3) {
            taskBean.setIndexFlag(i);
        }
        return taskBean;
    }

    /**
     * 切换该项的展开状态（1展开，2收起）
     */
    public final void toggleExpand(int position) {
        // Only a flag of 1 becomes 2; any other value, not just 2, becomes 1.
        if (visibleTasks.get(position).getExpandFlag() == 1) {
            visibleTasks.get(position).setExpandFlag(2);
        } else {
            visibleTasks.get(position).setExpandFlag(1);
        }
    }
}
