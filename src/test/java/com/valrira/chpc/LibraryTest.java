/*
 * Tests for helpers and adapters used across screens: preference storage that hides values, a
 * config reader with a system fallback, the task, time, recharge and cast-device adapters, the
 * points dialog's timing, and DrawableHolder copies. list() and layout() give a RecyclerView a
 * real 800x1600 layout so that rows exist as children and can be found with getChildAt. layout()
 * is called again after the data changes, so rebound rows are read in their new state.
 */
package com.valrira.chpc;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.valrira.chpc.bean.RecharHistoryBean;
import com.valrira.chpc.bean.TaskListBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.adapter.DeviceListAdapter;
import app.adapter.RechargeHistoryAdapter;
import app.adapter.TaskListAdapter;
import app.adapter.TimeChooseAdapter;
import app.drawable.DrawableHolder;
import app.prefs.ConfigFileReader;
import app.prefs.PrefCache;
import app.prefs.PrefWriter;
import app.prefs.SharedPrefs;
import app.ui.PointsDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LibraryTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private static RecyclerView list(Context context, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = new RecyclerView(context);
        // LinearLayoutManager lays rows out vertically by default, so child 0 is the top row.
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        return layout(list);
    }

    private static RecyclerView layout(RecyclerView list) {
        // EXACTLY specs fix the size at 800x1600 whatever the rows ask for, giving room for every
        // row in these tests.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 1600);
        return list;
    }

    @Test
    public void valuesAreStoredEncryptedAndReadBack() {
        SharedPrefs.putPrefs(app, "plain", new HashMap<>(Map.of("k", "v")));
        assertEquals("v", SharedPrefs.getPref(app, "plain", "k", "none"));
        // A key that was never written yields the given default.
        assertEquals("none", SharedPrefs.getPref(app, "plain", "other", "none"));

        // savePref does not keep the value as plain text. The raw read is non-empty and lacks the
        // number, and only PrefCache turns it back.
        PrefWriter.savePref(app, "secure", "account", "13800000000");
        String stored = SharedPrefs.getPref(app, "secure", "account", "");
        assertFalse(stored.isEmpty() || stored.contains("13800000000"));
        assertEquals("13800000000", PrefCache.loadString(app, "secure", "account"));
        // Overwriting changes the raw stored form too, and PrefCache reads the new value.
        PrefCache.saveString(app, "secure", "account", "13900000000");
        assertNotEquals(stored, SharedPrefs.getPref(app, "secure", "account", ""));
        assertEquals("13900000000", PrefCache.loadString(app, "secure", "account"));
        // An empty key and a missing key both load as null rather than as a default.
        assertNull(PrefCache.loadString(app, "secure", ""));
        assertNull(PrefCache.loadString(app, "secure", "missing"));
    }

    @Test
    public void aConfigValueFallsBackToTheSystemConfig() throws Exception {
        File config = File.createTempFile("chpc", ".conf");
        // The file holds a trailing newline, yet the read value has none. The line is returned
        // without its line break.
        Files.write(config.toPath(), "channel=official\n".getBytes());
        assertEquals("channel=official", ConfigFileReader.readConfig(config.getPath()));
        // A bare name that is not a readable path is looked up in the .SystemConfig folder on
        // external storage.
        File fallback = new File(android.os.Environment.getExternalStorageDirectory(), ".SystemConfig/app.conf");
        fallback.getParentFile().mkdirs();
        Files.write(fallback.toPath(), "channel=default".getBytes());
        assertEquals("channel=default", ConfigFileReader.readConfig("app.conf"));
        // A name found in neither place gives an empty string, not null.
        assertEquals("", ConfigFileReader.readConfig("none.conf"));
    }

    @Test
    public void aTaskRowsAwardIsClaimedOnceAndTheRowMarked() {
        login();
        // The first task is complete with 10 credits, so it offers a claim. The second is
        // incomplete and shows its 5-coin reward.
        List<TaskListBean> tasks = new ArrayList<>(Arrays.asList(new Gson().fromJson(
                "[{\"title\":\"分享一次\",\"credits\":\"10\",\"coins\":\"0\",\"complete\":\"1\",\"get_ids\":\"4\"},"
                        + "{\"title\":\"观看一节课\",\"credits\":\"0\",\"coins\":\"5\",\"complete\":\"0\",\"get_ids\":\"0\"}]",
                TaskListBean[].class)));
        TaskListAdapter adapter = new TaskListAdapter(app, tasks, null);
        RecyclerView view = list(app, adapter);
        adapter.recyclerView = view;
        TextView claim = view.getChildAt(0).findViewById(R.id.tv_claim);
        assertEquals("领取+10积分", claim.getText().toString());
        assertEquals("+5呐样币", ((TextView) view.getChildAt(1).findViewById(R.id.tv_reward)).getText().toString());
        // A claim shows the credit toast, and claimedIds then holds "0".
        claim.performClick();
        waitFor(() -> "积分+10".equals(toast()));
        assertEquals(Arrays.asList("0"), adapter.claimedIds);
        layout(view);
        // After the claim, the claimed row hides its claim button.
        assertEquals(View.GONE, view.getChildAt(0).findViewById(R.id.tv_claim).getVisibility());
        // setTasks replaces the list. The new complete task shows its claim button again, so the
        // hidden state does not carry over to a new list.
        adapter.setTasks(Arrays.asList(new Gson().fromJson("{\"title\":\"评论一次\",\"credits\":\"5\",\"coins\":\"0\","
                + "\"complete\":\"1\",\"get_ids\":\"6\"}", TaskListBean.class)));
        layout(view);
        assertEquals(View.VISIBLE, view.getChildAt(0).findViewById(R.id.tv_claim).getVisibility());
    }

    @Test
    public void theTimeListKeepsOneRowSelected() {
        List<Map<String, String>> times = new ArrayList<>();
        for (String time : new String[]{"上午", "下午", "晚上"}) {
            Map<String, String> row = new HashMap<>();
            row.put("timechoose", time);
            // Each _id is the list size plus 7, so the rows get 7, 8 and 9. getItemId(2) returning
            // 9 shows the id comes from _id, not from the position.
            row.put("_id", String.valueOf(times.size() + 7));
            times.add(row);
        }
        TimeChooseAdapter adapter = new TimeChooseAdapter(app, times, null);
        RecyclerView view = list(app, adapter);
        adapter.recyclerView = view;
        final int[] clicked = {-1};
        adapter.setItemClickListener(new TimeChooseAdapter.OnTimeItemClickListener() {
            @Override
            public void onItemClick(View v, int pos) {
                clicked[0] = pos;
            }

            @Override
            public boolean onItemLongClick(View v, int pos) {
                return false;
            }
        });
        // A row click reports its position to the listener, but selection changes only through
        // setSelectedPosition.
        view.getChildAt(2).performClick();
        assertEquals(2, clicked[0]);
        adapter.setSelectedPosition(2);
        layout(view);
        TextView selected = view.getChildAt(2).findViewById(R.id.tv_time);
        TextView other = view.getChildAt(0).findViewById(R.id.tv_time);
        // The selected row's text turns opaque white, and other rows keep another colour.
        assertEquals(0xFFFFFFFF, selected.getCurrentTextColor());
        assertNotEquals(0xFFFFFFFF, other.getCurrentTextColor());
        assertEquals(9, adapter.getItemId(2));
    }

    @Test
    public void rechargeRowsShowTheDateAndTheAmountOrPrice() {
        // The first log has payport 后台充值, and its row shows the amount. The second log's row shows
        // the price. Both show only the day part of pay_time.
        List<RecharHistoryBean.LogsBean> logs = Arrays.asList(new Gson().fromJson(
                "[{\"pay_time\":\"2026-12-01 10:00:00\",\"payport\":\"后台充值\",\"amount\":\"50\",\"price\":\"45\"},"
                        + "{\"pay_time\":\"2026-12-02 10:00:00\",\"payport\":\"支付宝\",\"amount\":\"50\",\"price\":\"45\"}]",
                RecharHistoryBean.LogsBean[].class));
        RechargeHistoryAdapter adapter = new RechargeHistoryAdapter(app, logs);
        // getView is called with no view to reuse and a bare FrameLayout as the parent.
        View first = adapter.getView(0, null, new FrameLayout(app));
        assertEquals("2026-12-01", ((TextView) first.findViewById(R.id.recharge_date)).getText().toString());
        assertEquals("50元", ((TextView) first.findViewById(R.id.recharge_amount)).getText().toString());
        assertEquals("45元", ((TextView) adapter.getView(1, null, new FrameLayout(app)).findViewById(R.id.recharge_amount)).getText().toString());
    }

    @Test
    public void castDevicesAreListedAndTheTappedOneReported() {
        RecyclerView view = new RecyclerView(app);
        DeviceListAdapter adapter = new DeviceListAdapter(view, R.layout.item_address);
        LelinkServiceInfo tv = new LelinkServiceInfo("uid-1", "客厅电视");
        adapter.setDevices(Arrays.asList(new LelinkServiceInfo("uid-0", "书房电视"), tv));
        // The selected device is a different object with the same uid and name, and row 1 still
        // shows as selected.
        adapter.setSelectedDevice(new LelinkServiceInfo("uid-1", "客厅电视"));
        final Object[] chosen = new Object[2];
        adapter.setDeviceSelectListener(new DeviceListAdapter.OnDeviceSelectListener() {
            @Override
            public void onDeviceSelected(int pos, LelinkServiceInfo device) {
                chosen[0] = pos;
                chosen[1] = device;
            }
        });
        RecyclerView shown = list(app, adapter);
        View row = shown.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_name);
        assertTrue(row.isSelected());
        // Tapping the name reports position 1 and the device object that was listed there.
        row.performClick();
        assertEquals(1, chosen[0]);
        assertEquals(tv, chosen[1]);
    }

    @Test
    public void thePointsDialogShowsTheGainAndClosesItself() {
        // The dialog is reached through the static PointsDialog.dialog field, which holds the most
        // recently shown one.
        PointsDialog.showPointsDialog(Robolectric.buildActivity(android.app.Activity.class).setup().get(), 5, 0);
        assertEquals("+5", ((TextView) PointsDialog.dialog.findViewById(R.id.tv_points)).getText().toString());
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        android.app.AlertDialog first = PointsDialog.dialog;
        // A second call 1000 ms after the first replaces it. Within 500 ms the first is closed and
        // the new one is showing.
        PointsDialog.showPointsDialog(first.getContext(), 3, 0);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        assertFalse(first.isShowing());
        assertTrue(PointsDialog.dialog.isShowing());
        // At 1500 ms after it opened, the second dialog has closed itself.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse(PointsDialog.dialog.isShowing());
    }

    @Test
    public void aDrawableHolderHandsOutAFreshCopyEachTime() {
        // An anonymous subclass is needed to construct a DrawableHolder.
        DrawableHolder<ColorDrawable> holder = new DrawableHolder<ColorDrawable>(new ColorDrawable(0xFF1997EB)) {
        };
        ColorDrawable first = holder.get();
        assertNotSame(first, holder.get());
        assertEquals(0xFF1997EB, first.getColor());
        // A ColorDrawable's reported colour follows its alpha. Because this copy is changed and
        // the next copy still reports full colour, each get() returns its own copy.
        first.setAlpha(0);
        assertEquals(0xFF1997EB, holder.get().getColor());
    }
}
