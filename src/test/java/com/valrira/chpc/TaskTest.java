/*
 * Robolectric tests that reach the task centre the way a user does: from the main screen's Mine
 * tab to the task row, whose intent is then launched in the fragment host. The loaded
 * NewTaskFragment's visibleTasks is then read and its buttons are tapped. row maps a title prefix
 * to a position, and button scrolls there and returns that row's action button, so tests find rows
 * by title rather than by fixed index. Claims are checked against the user's credits in the shared
 * store, and jumps are checked against the intent next() returns.
 */
package com.valrira.chpc;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valrira.chpc.activity.LoginActivity;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.MyCreditsActivity;
import com.valrira.chpc.activity.OneFragmentActivity;
import com.valrira.chpc.activity.OnlineRechargeActivity;
import com.valrira.chpc.activity.UserSettingActivity;
import com.valrira.chpc.adapter.RvTaskCenterAdapter;
import com.valrira.chpc.fragment.MineFragment;
import com.valrira.chpc.fragment.NewTaskFragment;

import com.valrira.chpc.bean.StandardTaskBean;
import com.valrira.chpc.bean.SuperCoinTaskBean;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TaskTest extends AppTest {
    private final android.content.Context app = RuntimeEnvironment.getApplication();

    private NewTaskFragment taskCentre() {
        login();
        return openTaskCentre();
    }

    /**
     * Order matters here. The Mine tab must be shown before its fragment can be found by tag, and
     * the task row's click only yields an intent, which is then launched by hand. The final wait
     * returns once the loading overlay is hidden.
     */
    private NewTaskFragment openTaskCentre() {
        MainActivity main = launch(MainActivity.class, new Intent());
        main.llMine.performClick();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        mine.rlTaskCentre.performClick();
        Intent open = next(main);
        assertEquals("NewTaskFragment", open.getStringExtra("type"));
        OneFragmentActivity host = launch(OneFragmentActivity.class, open);
        NewTaskFragment tasks = (NewTaskFragment) host.currentFragment;
        waitFor(() -> tasks.flLoadding.getVisibility() == View.GONE);
        return tasks;
    }

    /**
     * Group titles end in a done/total count, so matching is by prefix: "每日任务" finds "每日任务(1/2)".
     * The first match wins, and a missing title fails the test with its name.
     */
    private static int row(NewTaskFragment tasks, String title) {
        for (int i = 0; i < tasks.visibleTasks.size(); i++) {
            if (tasks.visibleTasks.get(i).getTitle().startsWith(title)) {
                return i;
            }
        }
        throw new AssertionError(title + " not shown");
    }

    private static View button(NewTaskFragment tasks, int position) {
        // Holders exist only for laid-out positions, so the row is scrolled into view and layout
        // is settled before the lookup.
        tasks.rvNewTask.scrollToPosition(position);
        settle();
        RecyclerView.ViewHolder holder = tasks.rvNewTask.findViewHolderForAdapterPosition(position);
        // Any holder type other than these two at the position makes the cast throw.
        return holder instanceof RvTaskCenterAdapter.SecondViewHolder ? ((RvTaskCenterAdapter.SecondViewHolder) holder).itvBtn
                : ((RvTaskCenterAdapter.ThirdViewHolder) holder).itvBtn;
    }

    @Test
    public void theTaskTreeShowsEachGroupWithItsCountAndRowsExpand() {
        NewTaskFragment tasks = taskCentre();
        assertEquals("新人任务(0/2)", tasks.visibleTasks.get(0).getTitle());
        assertEquals("每日任务(1/2)", tasks.visibleTasks.get(row(tasks, "每日任务")).getTitle());
        int login = row(tasks, "累计登录");
        int before = tasks.visibleTasks.size();
        // visibleTasks holds only shown rows, so expanding inserts one child row right after the
        // group, and a second tap removes it.
        button(tasks, login).performClick();
        assertEquals(before + 1, tasks.visibleTasks.size());
        assertEquals("累计登录7天", tasks.visibleTasks.get(login + 1).getTitle());
        button(tasks, login).performClick();
        assertEquals(before, tasks.visibleTasks.size());

        tasks.topBar.getTv_right().performClick();
        assertEquals(MyCreditsActivity.class.getName(), next(tasks.getActivity()).getComponent().getClassName());
    }

    @Test
    public void aCompletedTasksAwardIsClaimedOnce() {
        NewTaskFragment tasks = taskCentre();
        int watch = row(tasks, "分享一次");
        int credits = store.users.get("13800000000").credits;
        View claim = button(tasks, watch);
        assertEquals("领取", ((android.widget.TextView) claim).getText().toString());
        claim.performClick();
        // The claim is answered asynchronously. This toast marks the answer, after which the store
        // holds 10 more credits.
        waitFor(() -> "积分+10".equals(toast()));
        assertEquals(credits + 10, store.users.get("13800000000").credits);
        assertEquals(0, tasks.visibleTasks.get(watch).getGet_ids());
        settle();
        assertEquals("已领取", ((android.widget.TextView) button(tasks, watch)).getText().toString());

        // Claims again through the adapter rather than the button; the refusal shows as the error
        // toast, and the credits stay one award higher.
        tasks.adapter.requestReward(4, watch, 2);
        waitFor(() -> "出现异常，请重试".equals(toast()));
        assertEquals(credits + 10, store.users.get("13800000000").credits);
    }

    @Test
    public void aNewUsersTasksAreOpenUntilTheBackendSeesThemDone() {
        // Signs in as another number by SMS code; the agreement must be checked and the form
        // switched before the code is sent.
        LoginActivity login = launch(LoginActivity.class, new Intent());
        login.cbAgreement.setChecked(true);
        login.llChangeLoginType.performClick();
        login.etSecondPhone.setText("13900000000");
        login.tvSendCaptcha.performClick();
        // The code is read from what the store recorded as sent, so the wait lasts until the send
        // has gone through.
        waitFor(() -> store.lastSmsCode("13900000000") != null);
        login.etCaptcha.setText(store.lastSmsCode("13900000000"));
        login.flLogin.performClick();
        waitFor(login::isFinishing);
        NewTaskFragment tasks = openTaskCentre();
        assertEquals("新人任务(0/2)", tasks.visibleTasks.get(0).getTitle());
        assertEquals("每日任务(1/2)", tasks.visibleTasks.get(row(tasks, "每日任务")).getTitle());
        assertEquals("去学习", ((android.widget.TextView) button(tasks, row(tasks, "观看一节课"))).getText().toString());
        assertEquals("去分享", ((android.widget.TextView) button(tasks, row(tasks, "分享一次"))).getText().toString());
    }

    @Test
    public void theJumpButtonsOpenWhereTheTaskIsDone() {
        NewTaskFragment tasks = taskCentre();
        button(tasks, row(tasks, "完善资料")).performClick();
        assertEquals(UserSettingActivity.class.getName(), next(tasks.getActivity()).getComponent().getClassName());
        // The first click only expands this group; the button of the child row beneath it is the
        // one that jumps, to MainActivity's tab 1.
        button(tasks, row(tasks, "累计听课")).performClick();
        button(tasks, row(tasks, "累计听课") + 1).performClick();
        Intent study = next(tasks.getActivity());
        assertEquals(MainActivity.class.getName(), study.getComponent().getClassName());
        assertEquals(1, study.getIntExtra("TabFragment", -1));
        // Looked up afresh because the expanded child row shifts later positions down by one.
        button(tasks, row(tasks, "累计充值")).performClick();
        assertEquals(OnlineRechargeActivity.class.getName(), next(tasks.getActivity()).getComponent().getClassName());
    }

    @Test
    public void superCoinTasksShareOrBuy() {
        login();
        NewTaskFragment tasks = NewTaskFragment.newInstance(2);
        // The type extra names no fragment. The task list is added below and committed at once, so
        // it is attached before the wait.
        OneFragmentActivity host = launch(OneFragmentActivity.class, new Intent().putExtra("type", "none"));
        host.getSupportFragmentManager().beginTransaction().add(R.id.rl_container, tasks).commitNow();
        waitFor(() -> tasks.superCoinTasks.size() == 3);
        assertEquals("超级币任务(0/2)", tasks.superCoinTasks.get(0).getTitle());
        button(tasks, 2).performClick();
        Intent buy = next(host);
        assertEquals(MainActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals(0, buy.getIntExtra("TabFragment", -1));
    }

    @Test
    public void theTaskAdapterShowsTheListItWasLastGiven() {
        List<StandardTaskBean> standard = new ArrayList<>(Arrays.asList(new StandardTaskBean()));
        RvTaskCenterAdapter adapter = new RvTaskCenterAdapter(standard, new ArrayList<SuperCoinTaskBean>(), app);
        // Counts go 1, 2, 3: the adapter counts whichever list was passed non-null in the latest
        // setTasks call.
        adapter.setTasks(Arrays.asList(new StandardTaskBean(), new StandardTaskBean()), null);
        assertEquals(2, adapter.getItemCount());
        SuperCoinTaskBean coins = new SuperCoinTaskBean();
        coins.setLevel(1);
        adapter.setTasks(null, Arrays.asList(coins, new SuperCoinTaskBean(), new SuperCoinTaskBean()));
        assertEquals(3, adapter.getItemCount());
        assertEquals(1, adapter.getItemViewType(0));
    }

    @Test
    public void theMainScreenSwitchesToTheTabATaskAsksFor() {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        // This is the same TabFragment extra the task jumps carry: 1 selects llMyCourse and 0
        // selects llHost.
        main.onNewIntent(new Intent().putExtra("TabFragment", 1));
        assertTrue(main.llMyCourse.isSelected());
        main.onNewIntent(new Intent().putExtra("TabFragment", 0));
        assertTrue(main.llHost.isSelected());
    }
}
