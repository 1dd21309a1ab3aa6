/*
 * Robolectric tests cover the home tab of MainActivity: HostFragment's banner, course lists and
 * module tabs, pull-to-refresh, the continue-watching snackbar, the once-a-day task dialog, and
 * playback that depends on the network type. main() logs in, launches the activity and waits until
 * the fragment's hostData is set, so every test starts with home data loaded. tap() and network()
 * are package-level and also used by ExerciseTest. bannerPage() turns the banner to a page and
 * returns the view actually on screen.
 */
package com.valrira.chpc;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.PackageDetailActivity;
import com.valrira.chpc.activity.SettingActivity;
import com.valrira.chpc.activity.VideoDetailActivity;
import com.valrira.chpc.activity.VideoFullActivity;
import com.valrira.chpc.activity.WebDisActivity;
import com.valrira.chpc.fragment.HostFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Map;

import prefs.PreferenceUtils;
import util.DateUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    private MainActivity main() {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        // hostData stays null until the home data arrives. Nothing in the fragment can be checked
        // before then.
        waitFor(() -> host(main).hostData != null);
        return main;
    }

    private static HostFragment host(MainActivity main) {
        // The fragment is tagged with its class's full name.
        return (HostFragment) main.getSupportFragmentManager().findFragmentByTag(HostFragment.class.getName());
    }

    /** A tap in the middle of the list's row at position, well after any earlier tap. */
    static void tap(RecyclerView list, int position) {
        // Idling the main looper first runs work queued by an earlier tap and moves the clock on.
        // This tap's timestamps therefore come later than the last one's.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        // findViewByPosition returns only laid-out rows, so the list must already be measured and
        // laid out. Otherwise child is null and the next line throws.
        View child = list.getLayoutManager().findViewByPosition(position);
        // This aims at the row's centre: a row from left 0 and 600 wide gives x = 300.
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // A DOWN and an UP at the same point, 50 ms apart, form the click the list's row handling
        // reacts to.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The device's network: none (null), wifi or mobile data. */
    static void network(Context app, Integer type) {
        ConnectivityManager manager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null type clears the active network. Any other type installs a connected, available
        // NetworkInfo of that type with subtype 0.
        Shadows.shadowOf(manager).setActiveNetworkInfo(type == null ? null
                : ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** The banner's page at position, once it is the one shown. */
    private static View bannerPage(HostFragment host, int position) {
        // The banner's first child is taken to be its ViewPager.
        ViewPager pages = (ViewPager) host.banner.getChildAt(0);
        // No smooth scroll is used, so the jump is immediate. settle() then lets the pager lay
        // out.
        pages.setCurrentItem(position, false);
        settle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the pager's scroll offset. In
            // a pager 480 wide, position 2 sits at left 960 when scrollX is 960.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i);
            }
        }
        // Fails the test when no child lines up, for instance before layout.
        throw new AssertionError("page " + position + " not shown");
    }

    @Test
    public void theHomeTabShowsTheBannerTheCourseRowsAndTheModuleTabsAndReloadsOnPull() {
        HostFragment host = host(main());
        // The banner, taste course, free course and tab counts come from the data in store when
        // the test starts.
        assertEquals(3, ((ViewPager) host.banner.getChildAt(0)).getAdapter().getCount());
        assertEquals(2, host.tasteAdapter.getItemCount());
        assertEquals(2, host.freeAdapter.getItemCount());
        assertEquals(2, host.tabCourse.getTabCount());
        assertEquals("小学", host.tabCourse.getTabAt(0).getText().toString());

        // Removing the third banner and pulling to refresh must rebuild the adapter with two pages
        // and stop the refresh indicator.
        store.banners.remove(2);
        host.crlRefresh.autoRefresh();
        waitFor(() -> ((ViewPager) host.banner.getChildAt(0)).getAdapter().getCount() == 2);
        assertFalse(host.crlRefresh.isRefreshing());
    }

    @Test
    public void bannerTapsOpenTheScreenTheirTypeNames() {
        MainActivity main = main();
        HostFragment host = host(main);
        // Each banner type opens its own screen. A chapter goes to video detail with cid, a
        // package to package detail with sid, and a web page to WebDisActivity with jump_url.
        bannerPage(host, 0).performClick();
        Intent chapter = next(main);
        assertEquals(VideoDetailActivity.class.getName(), chapter.getComponent().getClassName());
        assertEquals("12", chapter.getStringExtra("cid"));
        bannerPage(host, 1).performClick();
        Intent pack = next(main);
        assertEquals(PackageDetailActivity.class.getName(), pack.getComponent().getClassName());
        assertEquals("3", pack.getStringExtra("sid"));
        bannerPage(host, 2).performClick();
        Intent web = next(main);
        assertEquals(WebDisActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://activity.example/winter", web.getStringExtra("jump_url"));
    }

    @Test
    public void aBannerLinkMayNameAScreenByPath() {
        // Web-page banners whose link is a path are routed by its prefix. packagedetail/7 gives
        // sid 7, coursedetail/8 gives cid 8, and any other prefix starts nothing.
        store.banners.clear();
        store.banners.add(BackendServerAccess.banner("webpage", "packagedetail/7"));
        store.banners.add(BackendServerAccess.banner("webpage", "coursedetail/8"));
        store.banners.add(BackendServerAccess.banner("webpage", "other/8"));
        MainActivity main = main();
        bannerPage(host(main), 0).performClick();
        assertEquals("7", next(main).getStringExtra("sid"));
        bannerPage(host(main), 1).performClick();
        assertEquals("8", next(main).getStringExtra("cid"));
        bannerPage(host(main), 2).performClick();
        assertNull(next(main));

        // With no banners left, the refresh still leaves one page, and tapping it starts nothing.
        store.banners.clear();
        host(main).crlRefresh.autoRefresh();
        waitFor(() -> ((ViewPager) host(main).banner.getChildAt(0)).getAdapter().getCount() == 1);
        bannerPage(host(main), 0).performClick();
        assertNull(next(main));
    }

    @Test
    public void theLastVideoSeenIsOfferedToContinueAndTheTaskTipShowsOnceADay() {
        store.call("mobile/login", Map.of("username", "13800000000", "password", "abc123"), null);
        MainActivity main = main();
        HostFragment host = host(main);
        // The snackbar is added to clSnackbar once personal data arrives. Its text names the last
        // video, and its action opens video detail with that video's vid.
        waitFor(() -> host.clSnackbar.getChildCount() > 0);
        ViewGroup bar = (ViewGroup) host.clSnackbar.getChildAt(0);
        assertTrue(((TextView) bar.findViewById(android.support.design.R.id.snackbar_text)).getText().toString().contains("《握笔姿势》"));
        bar.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent resume = next(main);
        assertEquals(VideoDetailActivity.class.getName(), resume.getComponent().getClassName());
        assertEquals("34", resume.getStringExtra("vid"));

        // The task dialog is shown, and today's value is saved under SHOW_TASKSUC_DIALOG_LASTDAY.
        // Reloading personal data on the same day therefore shows no new dialog.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(DateUtils.today(), PreferenceUtils.getInt(app, "SHOW_TASKSUC_DIALOG_LASTDAY"));
        ShadowDialog.getLatestDialog().dismiss();
        host.loadPersonal();
        settle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aUserWhoWatchedNothingIsOfferedNothingToContinue() {
        // With no last video on the account, the snackbar container stays empty.
        store.users.get("13800000000").lastVideo = null;
        HostFragment host = host(main());
        settle();
        assertEquals(0, host.clSnackbar.getChildCount());
    }

    @Test
    public void aFreeCoursePlaysOnWifiAndOnMobileDataOnlyWhenAllowed() {
        MainActivity main = main();
        HostFragment host = host(main);
        // On wifi, the first free course plays at once with its pl_id.
        network(app, ConnectivityManager.TYPE_WIFI);
        tap(host.rvFreeCourse, 0);
        Intent play = next(main);
        assertEquals(VideoFullActivity.class.getName(), play.getComponent().getClassName());
        assertEquals("pl21", play.getStringExtra("pl_id"));

        // With no network, the tap only toasts and starts nothing.
        network(app, null);
        tap(host.rvFreeCourse, 0);
        assertEquals("无网络连接", toast());
        assertNull(next(main));

        // On mobile data with CARD_NET_SWITCH unset, nothing plays. An alert appears instead, and
        // its positive button opens the settings screen.
        network(app, ConnectivityManager.TYPE_MOBILE);
        tap(host.rvFreeCourse, 1);
        assertNull(next(main));
        settle();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(SettingActivity.class.getName(), next(main).getComponent().getClassName());

        // Once CARD_NET_SWITCH is true, mobile data plays the course and a toast warns that data
        // is in use.
        PreferenceUtils.putBoolean(app, "CARD_NET_SWITCH", true);
        tap(host.rvFreeCourse, 1);
        assertEquals("pl22", next(main).getStringExtra("pl_id"));
        assertEquals("您正在使用流量观看", toast());
    }

    @Test
    public void theTasteCoursesOpenTheirCoursePage() {
        MainActivity main = main();
        // Taste course rows open their course page by cid. Row 1 carries cid 13.
        tap(host(main).rvTasteCourse, 1);
        assertEquals("13", next(main).getStringExtra("cid"));
    }
}
