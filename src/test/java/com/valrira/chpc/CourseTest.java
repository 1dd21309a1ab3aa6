/*
 * Covers the course side of the app: the My Course tab and how it reloads, the download list read
 * from the local database, ordered videos, the ad list, the full-screen player handing over to the
 * floating mini player and back, the Mine tab, and the Orbit tab with two screens that show their
 * intent extras. Each test reaches its screen either through MainActivity's tab buttons or by
 * launching the activity with a hand-made intent. It then changes the backend's store or the
 * database and checks that the screen follows.
 */
package com.valrira.chpc;

import android.app.Application;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.valrira.chpc.activity.AdsActivity;
import com.valrira.chpc.activity.DownloadListActivity;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.MyOndemandListActivity;
import com.valrira.chpc.activity.OrderActivity;
import com.valrira.chpc.activity.PackageDetailActivity;
import com.valrira.chpc.activity.VideoFullActivity;
import com.valrira.chpc.activity.VideoHistoryActivity;
import com.valrira.chpc.activity.WebDisActivity;
import com.valrira.chpc.fragment.MineFragment;
import com.valrira.chpc.fragment.MyCourseFragment;
import com.valrira.chpc.fragment.OrbitFragment;
import com.valrira.chpc.service.SmallVideoService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import db.VideoDownloadDao;
import event.CourseRefreshEvent;
import eventbus.EventBus;
import prefs.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CourseTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A tab value of 1 clicks the course tab, 2 the orbit tab, and any other value the mine tab.
     * The fragment's first requests are settled before returning.
     */
    private MainActivity mainOn(View.OnClickListener unused, int tab) {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        (tab == 1 ? main.llMyCourse : tab == 2 ? main.llOrbit : main.llMine).performClick();
        settle();
        return main;
    }

    /**
     * Fragments are found by their class name used as the tag. Class.cast passes null through, so
     * a tab that was never opened gives null.
     */
    private static <T> T fragment(MainActivity main, Class<T> type) {
        return type.cast(main.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    @Test
    public void theCourseTabListsTheUsersCoursesAndReloads() {
        MainActivity main = mainOn(null, 1);
        MyCourseFragment course = fragment(main, MyCourseFragment.class);
        waitFor(() -> course.adapter.getItemCount() == 1);
        assertEquals(View.GONE, course.layoutBlank.getVisibility());

        store.users.get("13800000000").courses.add("13");
        // Adding course 13 on the backend and posting CourseRefreshEvent makes the tab reload to
        // two courses.
        EventBus.getDefault().post(new CourseRefreshEvent());
        waitFor(() -> course.adapter.getItemCount() == 2);

        store.users.get("13800000000").courses.clear();
        // Request 1 with result 5018 also makes the tab reload. With no courses left it shows the
        // blank layout.
        course.onActivityResult(1, 5018, null);
        waitFor(() -> course.layoutBlank.getVisibility() == View.VISIBLE);

        course.ivHistory.performClick();
        assertEquals(VideoHistoryActivity.class.getName(), next(main).getComponent().getClassName());
        course.ivDownload.performClick();
        assertEquals(DownloadListActivity.class.getName(), next(main).getComponent().getClassName());
    }

    @Test
    public void downloadsListFinishedThenRunningVideosUnderHeadings() {
        DownloadListActivity empty = launch(DownloadListActivity.class, new Intent());
        assertEquals(View.VISIBLE, empty.flBlank.getVisibility());

        // Rows go straight into the download table: v1 and v3 are finished and v2 is still
        // running.
        VideoDownloadDao dao = new VideoDownloadDao(app);
        for (String[] row : new String[][]{{"v1", "握笔", "1"}, {"v2", "坐姿", "0"}, {"v3", "笔顺", "1"}}) {
            ContentValues values = new ContentValues();
            values.put("vid", row[0]);
            values.put("title", row[1]);
            values.put("bitrate", 1);
            values.put("finished", Integer.parseInt(row[2]));
            dao.getWritableDatabase().insert("download", null, values);
        }
        assertTrue(dao.isDownloaded("v1") && !dao.isDownloaded("v2") && dao.hasDownloadRecord("v2"));
        DownloadListActivity list = launch(DownloadListActivity.class, new Intent());
        // The list has five items: a heading with flag 0, the finished v1 and v3 in insertion
        // order, a heading with flag 2, and then the running v2.
        assertEquals(5, list.downloadItems.size());
        assertEquals(0, list.downloadItems.get(0).getFlag());
        assertEquals("握笔", list.downloadItems.get(1).getTitle());
        assertEquals("笔顺", list.downloadItems.get(2).getTitle());
        assertEquals(2, list.downloadItems.get(3).getFlag());
        assertEquals("坐姿", list.downloadItems.get(4).getTitle());
    }

    @Test
    public void orderedVideosArePlayedThroughTheNetworkCheck() {
        login();
        MyOndemandListActivity list = launch(MyOndemandListActivity.class, new Intent());
        waitFor(() -> list.adapter.getCount() == 1);
        assertEquals(View.GONE, list.llBlank.getVisibility());
        // HomeTest.network is called with TYPE_WIFI before the tap, because playing an item goes
        // through the network check. The tap then opens the full player with the video id.
        HomeTest.network(app, ConnectivityManager.TYPE_WIFI);
        Shadows.shadowOf(list.lvOndemand).performItemClick(0);
        Intent play = next(list);
        assertEquals(VideoFullActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("v101", play.getStringExtra("vid"));

        // With the orders gone, reloading shows the blank layout.
        store.users.get("13800000000").orders.clear();
        list.loadVideoList();
        waitFor(() -> list.llBlank.getVisibility() == View.VISIBLE);
    }

    @Test
    public void adsOpenTheirLinkAndAnEmptyViewShowsWhenThereAreNone() {
        AdsActivity ads = launch(AdsActivity.class, new Intent());
        waitFor(() -> ads.adsAdapter.getItemCount() == 1);
        HomeTest.tap(ads.rvAds, 0);
        Intent web = next(ads);
        assertEquals(WebDisActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://activity.example/winter", web.getStringExtra("jump_url"));

        // Clearing the ads before a new launch makes the empty view show.
        store.ads.clear();
        AdsActivity none = launch(AdsActivity.class, new Intent());
        waitFor(() -> none.rlNoAds.getVisibility() == View.VISIBLE);
    }

    @Test
    public void leavingTheFullPlayerGoesOnInTheMiniPlayerWhichOpensItAgain() {
        // Finishing the player at position 90 and destroying it starts SmallVideoService with that
        // position and the share flag.
        ActivityController<VideoFullActivity> left = Robolectric.buildActivity(VideoFullActivity.class,
                new Intent().putExtra("pl_id", "pl21").putExtra("video_position", 90).putExtra("canShare", true)).setup();
        left.get().finish();
        left.pause().stop().destroy();
        Intent floating = Shadows.shadowOf(app).getNextStartedService();
        assertEquals(SmallVideoService.class.getName(), floating.getComponent().getClassName());
        ServiceController<SmallVideoService> controller = Robolectric.buildService(SmallVideoService.class, floating);
        // startCommand(0, 1) delivers the intent as start id 1 with no flags.
        SmallVideoService service = controller.create().startCommand(0, 1).get();
        assertTrue(service.canShare);
        assertEquals(90, service.videoView.getCurrentPosition());
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap. The tap reopens the full
        // player at position 90 and the service stops itself.
        service.floatView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        service.floatView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent full = Shadows.shadowOf(service).getNextStartedActivity();
        assertEquals(VideoFullActivity.class.getName(), full.getComponent().getClassName());
        assertEquals(90, full.getIntExtra("video_position", 0));
        assertTrue(Shadows.shadowOf(service).isStoppedBySelf());

        VideoFullActivity player = launch(VideoFullActivity.class, full);
        assertEquals(90, player.videoView.getCurrentPosition());

        // A player that ended with isComplete starts no service when it is left. The earlier
        // service intent was already taken off the queue, so null means none was started here.
        ActivityController<VideoFullActivity> ended = Robolectric.buildActivity(VideoFullActivity.class,
                new Intent().putExtra("pl_id", "pl21").putExtra("isComplete", true)).setup();
        ended.get().finish();
        ended.pause().stop().destroy();
        assertNull(Shadows.shadowOf(app).getNextStartedService());
    }

    @Test
    public void theMineTabShowsTheCachedUserAtOnceThenTheServersData() {
        login();
        com.valrira.chpc.bean.PersonalBean cached = new com.google.gson.Gson().fromJson(
                "{\"uid\":\"1001\",\"nick\":null}", com.valrira.chpc.bean.PersonalBean.class);
        MainActivity main = launch(MainActivity.class, new Intent());
        // These values are written after MainActivity launches but before the tab is opened, so
        // the fragment finds them when it is created.
        PreferenceUtils.putObject(app, "USER_DATA", cached);
        PreferenceUtils.putString(app, "account", "13800000000");
        main.llMine.performClick();
        MineFragment mine = fragment(main, MineFragment.class);
        assertEquals("超级学员1001", mine.tvUserNick.getText().toString());
        waitFor(() -> "小明".equals(mine.tvUserNick.getText().toString()));
        assertEquals("账号：13800000000", mine.tvAccount.getText().toString());
        // The credits arrive on their own and are shown with 积分 appended.
        waitFor(() -> mine.itvIntegral.getText().toString().equals("520积分"));
        // The customer-service row opens a dialog whose text gives the service account as copied.
        mine.rlCustomService.performClick();
        settle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("微信号:SERVICE-003 已复制", ((TextView) dialog.findViewById(R.id.tv_wechat_number)).getText().toString());
    }

    @Test
    public void theOrbitTabAndTheScreensThatShowWhatTheyAreHanded() {
        MainActivity main = mainOn(null, 2);
        OrbitFragment orbit = fragment(main, OrbitFragment.class);
        // The Orbit tab shows its empty-state text. The package screen shows 课程包 with the sid it
        // was given, and the order screen titles itself 我的订单.
        assertEquals("暂无学习轨迹", ((TextView) orbit.getView().findViewById(R.id.tv_content)).getText().toString());
        PackageDetailActivity pack = launch(PackageDetailActivity.class, new Intent().putExtra("sid", "3"));
        assertEquals("课程包 3", pack.tvContent.getText().toString());
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("type", "0"));
        assertEquals("我的订单", orders.topbar.getTv_title().getText().toString());
    }
}
