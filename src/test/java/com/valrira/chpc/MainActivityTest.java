/*
 * Robolectric tests of the main screen's tab switching, update dialog, daily sign-in tip,
 * double-back exit and unread-message dot. Each test launches MainActivity through the shared
 * launch helper. It then drives views and dialogs the activity exposes as fields, and checks their
 * visibility or the intents and toasts they cause. Server answers come from the shared in-memory
 * store, so a test edits a store entry before launching to choose which branch the activity takes.
 * The update dialog is present on a plain launch unless the served version code is lowered.
 */
package com.valrira.chpc;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.fragment.HostFragment;
import com.valrira.chpc.fragment.MineFragment;
import com.valrira.chpc.service.UpDataService;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

import prefs.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {

    /**
     * A null intent is replaced by an empty one, so tests that need no extras can pass null.
     */
    private MainActivity start(Intent intent) {
        return launch(MainActivity.class, intent == null ? new Intent() : intent);
    }

    @Test
    public void startsOnTheHostTabAndSwitchesTabs() {
        login();
        MainActivity main = start(null);
        // Each tab fragment is found by its class name used as the fragment tag; right after
        // launch the host fragment is the visible one.
        HostFragment host = (HostFragment) main.getSupportFragmentManager().findFragmentByTag(HostFragment.class.getName());
        assertTrue(host.isVisible());
        assertTrue(main.llHost.isSelected());

        // Switching to the Mine tab hides the host fragment rather than removing it, which is why
        // the same host instance can still be checked with isHidden.
        main.llMine.performClick();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        assertTrue(mine.isVisible());
        assertTrue(host.isHidden());
        assertTrue(main.llMine.isSelected() && !main.llHost.isSelected());
    }

    @Test
    public void offersNoUpdateWhenTheServerVersionIsNotNewer() {
        // A served version code of 1 is not newer than the app's own, so the activity never builds
        // a dialog and the field stays null.
        store.appUpdate.put("versionCode", 1);
        MainActivity main = start(null);
        assertNull(main.updateDialog);
    }

    @Test
    public void offersAnOptionalUpdateAtLevelTwoAndAForcedOneAtLevelThree() {
        // The store's default update entry gives the optional form of the dialog: no force notice
        // and a visible cancel button.
        MainActivity optional = start(null);
        View view = optional.updateDialog.findViewById(R.id.tv_update_content).getRootView();
        assertEquals(View.GONE, view.findViewById(R.id.tv_force_update).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_update_cancel).getVisibility());

        // Change level "3" turns the same dialog into the forced form, hiding both the cancel and
        // the update buttons.
        store.appUpdate.put("changeLevel", "3");
        MainActivity forced = start(null);
        View forcedView = forced.updateDialog.findViewById(R.id.tv_update_content).getRootView();
        assertEquals(View.VISIBLE, forcedView.findViewById(R.id.tv_force_update).getVisibility());
        assertEquals(View.GONE, forcedView.findViewById(R.id.tv_update_cancel).getVisibility());
        assertEquals(View.GONE, forcedView.findViewById(R.id.tv_update).getVisibility());
        // A forced update can't be dismissed with back; the dialog is still showing afterwards.
        forced.updateDialog.onBackPressed();
        assertTrue(forced.updateDialog.isShowing());
    }

    @Test
    public void updatingStartsTheDownloadServiceOnceStorageMayBeWritten() {
        // Granting write-storage first lets the update click go straight on to the download
        // service.
        Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = start(null);
        main.updateDialog.findViewById(R.id.tv_update).performClick();
        Intent service = Shadows.shadowOf(main).getNextStartedService();
        assertEquals(UpDataService.class.getName(), service.getComponent().getClassName());
        // The service receives an apk URL built on the mock server's base URL plus the served
        // version name, and the dialog is dismissed once it starts.
        assertEquals(server.baseUrl() + "download/app.apk", service.getStringExtra("apkUrl"));
        assertEquals("1.1.0", service.getStringExtra("versionName"));
        assertFalse(main.updateDialog.isShowing());
    }

    @Test
    public void showsTheSignInTipOnceADay() {
        // These extras imitate a launch from the splash screen after signing in, with a sign-in
        // streak of 3 days and 20 credits.
        Intent fromSplash = new Intent().putExtra("from", "SplashActivity").putExtra("loginCode", 0)
                .putExtra("days", 3).putExtra("credits", 20);
        org.robolectric.android.controller.ActivityController<MainActivity> shown =
                org.robolectric.Robolectric.buildActivity(MainActivity.class, fromSplash).setup();
        MainActivity main = shown.get();
        assertNotNull(main.tipsDialog);
        assertTrue(main.tipsDialog.isShowing());
        // Showing the tip stores today's day of month under LAST_TIPS_SHOW_TIME, so a later launch
        // can tell it was already shown today.
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), PreferenceUtils.getInt(main, "LAST_TIPS_SHOW_TIME"));
        // Tearing the activity down through its lifecycle also dismisses the tip dialog.
        shown.pause().stop().destroy();
        assertFalse(main.tipsDialog.isShowing());

        // Same day and same extras: the stored day matches today, so no second tip is built.
        MainActivity again = start(fromSplash);
        assertNull(again.tipsDialog);

        // putExtra changes fromSplash itself, so this launch differs only in days being 1; no tip
        // is expected here either.
        MainActivity firstDay = start(fromSplash.putExtra("days", 1));
        assertNull(firstDay.tipsDialog);
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() {
        MainActivity main = start(null);
        // The first back press only shows the exit toast and leaves the activity running; a second
        // press right after it finishes the activity.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theMessageDotFollowsTheUnreadCount() {
        login();
        MainActivity main = start(null);
        // The dot turns visible once the unread request returns with unread reminders for the
        // logged-in user.
        waitFor(() -> main.viewRead.getVisibility() == View.VISIBLE);
        for (java.util.Map<String, Object> reminder : store.users.get("13800000000").reminders) {
            reminder.put("status", "1");
        }
        // After every reminder is marked read in the store, the test clicks the Mine tab and then
        // expects the dot to clear, so the unread count is fetched again on that switch.
        main.llMine.performClick();
        waitFor(() -> main.viewRead.getVisibility() == View.GONE);
    }
}
