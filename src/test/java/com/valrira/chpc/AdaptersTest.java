/*
 * Robolectric tests that build list, grid and pager adapters directly and check the rows, pages
 * and titles they produce. Views are inflated against plain FrameLayout or ViewPager parents.
 * These parents are hosted in a bare AppCompatActivity when attachment or fragments are needed.
 * The results are inspected through Robolectric shadows for drawables, loaded URLs and added
 * state.
 */
package com.valrira.chpc;

import android.content.ContentValues;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.valrira.chpc.bean.SubjectIndexData;
import com.valrira.chpc.bean.VideoDetailBean;
import com.valrira.chpc.view.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.FaceAdapter;
import app.adapter.FragmentStateTabsAdapter;
import app.adapter.ModuleFragmentAdapter;
import app.adapter.PhotoPagerAdapter;
import app.adapter.SubjectIndexAdapter;
import app.adapter.TitledViewPagerAdapter;
import app.adapter.VideoListAdapter;
import base.BaseFragment;
import db.VideoDownloadDao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AdaptersTest extends AppTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Returns the resource id the view's drawable was created from, so icons can be compared as
     * R.drawable ids.
     */
    private static int drawable(ImageView view) {
        return Shadows.shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /**
     * settle() runs before reading, so URLs loaded through queued steps are included.
     */
    private static String lastUrl(WebView view) {
        settle();
        return Shadows.shadowOf(view).getLastLoadedUrl();
    }

    /**
     * Measures the row at an exact 800 px width and lays it out so the touch coordinates fall
     * inside it. It then sends a down and an up event 50 ms apart at x 10, which the view reads as
     * a tap.
     */
    private static void tap(View row, float y) {
        row.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 800, row.getMeasuredHeight());
        long now = SystemClock.uptimeMillis();
        row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, y, 0));
        settle();
    }

    @Test
    public void courseVideoRowsShowTheirDescriptionDownloadStateAndExpand() {
        // A finished download row for v1 makes its status icon the downloaded one, while v2, which
        // has no row, shows the plain download icon.
        ContentValues downloaded = new ContentValues();
        downloaded.put("vid", "v1");
        downloaded.put("bitrate", 1);
        downloaded.put("finished", 1);
        new VideoDownloadDao(app).getWritableDatabase().insert("download", null, downloaded);
        // Two videos: v1 is free with 3 of 10 questions done, and v2 is not free.
        List<VideoDetailBean.VideosBean> videos = Arrays.asList(new Gson().fromJson(
                "[{\"pl_id\":\"v1\",\"title\":\"握笔\",\"desc\":\"line one\\nline two\",\"isfree\":\"1\",\"is_complete\":\"1\","
                        + "\"rate_rate\":\"80\",\"question_num\":\"10\",\"complete_question\":\"3\",\"user_credits\":\"2\",\"total_cridits\":\"5\"},"
                        + "{\"pl_id\":\"v2\",\"title\":\"坐姿\",\"desc\":\"d\",\"isfree\":\"0\",\"is_complete\":\"0\","
                        + "\"rate_rate\":\"0\",\"question_num\":\"0\",\"complete_question\":\"0\",\"user_credits\":\"0\",\"total_cridits\":\"5\"}]",
                VideoDetailBean.VideosBean[].class));
        VideoListAdapter adapter = new VideoListAdapter(app, videos);
        final List<Integer> played = new ArrayList<>();
        adapter.setItemListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                played.add(position);
            }
        });
        FrameLayout parent = new FrameLayout(app);
        Robolectric.setupActivity(AppCompatActivity.class).setContentView(parent);
        View first = adapter.getView(0, null, parent);
        parent.addView(first);
        VideoListAdapter.ViewHolder row = (VideoListAdapter.ViewHolder) first.getTag();
        VideoListAdapter.ViewHolder second = (VideoListAdapter.ViewHolder) adapter.getView(1, null, parent).getTag();
        // Position 0 shows as "01", followed by two spaces and the title.
        assertEquals("01  握笔", row.titleText.getText().toString());
        assertEquals(R.drawable.downloaded, drawable(row.statusIcon));
        assertEquals(R.drawable.download, drawable(second.statusIcon));
        assertEquals(View.VISIBLE, row.freeTag.getVisibility());
        assertEquals(View.GONE, second.freeTag.getVisibility());
        assertEquals("3 / 10", row.questionText.getText().toString());

        // The description WebView first loads the asset page; its content is injected only after
        // onPageFinished.
        assertEquals("file:///android_asset/videodesc.html", lastUrl(row.descWebView));
        Shadows.shadowOf(row.descWebView).getWebViewClient().onPageFinished(row.descWebView, "file:///android_asset/videodesc.html");
        // When collapsed, the description's newline is dropped ("line oneline two"). When
        // expanded, it becomes <br/>, and collapsing restores the joined text.
        assertEquals("javascript: setContent('line oneline two')", lastUrl(row.descWebView));
        row.expandButton.performClick();
        assertEquals("javascript: setContent('line one<br/>line two')", lastUrl(row.descWebView));
        assertEquals(app.getString(R.string.collapse), row.expandButton.getText().toString());
        row.expandButton.performClick();
        assertEquals(app.getString(R.string.expand), row.expandButton.getText().toString());
        assertEquals("javascript: setContent('line oneline two')", lastUrl(row.descWebView));

        assertFalse(row.expandableLayout.isExpanded());
        // The first tap expands the row; across both taps, the click listener receives position 0
        // exactly once.
        tap(first, 5);
        assertTrue(row.expandableLayout.isExpanded());
        tap(first, 5);
        assertEquals(Arrays.asList(0), played);
        row.expandButton.performClick();
        // Selecting and binding another position leaves the first row's description collapsed
        // again.
        adapter.setSelectedPosition(1);
        adapter.getView(1, null, parent);
        assertEquals("javascript: setContent('line oneline two')", lastUrl(row.descWebView));
        adapter.setSelectedPosition(1);
        // Rebinding position 0 into its old view while position 1 is selected collapses its
        // expandable layout.
        adapter.getView(0, first, parent);
        assertFalse(row.expandableLayout.isExpanded());
    }

    @Test
    public void gridsAndViewPagersShowTheirItemsAndTitles() {
        SubjectIndexData subject = new Gson().fromJson("{\"moduleStr\":\"语文\",\"moduleBgResId\":" + R.drawable.download + "}", SubjectIndexData.class);
        View cell = new SubjectIndexAdapter(app, Arrays.asList(subject)).getView(0, null, new FrameLayout(app));
        assertEquals("语文", ((TextView) cell.findViewById(R.id.name_module)).getText().toString());
        assertEquals(R.drawable.download, drawable(cell.findViewById(R.id.module_bg)));
        // A null list gives a count of 0 rather than failing.
        assertEquals(0, new SubjectIndexAdapter(app, null).getCount());

        View face = new FaceAdapter(Arrays.asList("smile.png"), app).getView(0, null, null);
        // Face names are shown with the face/static/ prefix, and an image is loaded for each one.
        assertEquals("face/static/smile.png", ((TextView) face.findViewById(R.id.face_name)).getText().toString());
        assertNotNull(((ImageView) face.findViewById(R.id.face_image)).getDrawable());

        ViewPager pager = new ViewPager(app);
        PhotoView photo = new PhotoView(app);
        PhotoPagerAdapter photos = new PhotoPagerAdapter(Arrays.asList(photo));
        // instantiateItem adds the given view to the pager and returns it; destroyItem removes it
        // again.
        assertSame(photo, photos.instantiateItem(pager, 0));
        assertSame(pager, photo.getParent());
        photos.destroyItem(pager, 0, photo);
        assertEquals(0, pager.getChildCount());

        String[] titles = {"全部", "未读"};
        TitledViewPagerAdapter titled = new TitledViewPagerAdapter(Arrays.<View>asList(new View(app), new View(app)), titles);
        // Only an in-range index with a non-null title changes anything, so index 2 and the null
        // title at 0 leave the titles as given.
        titled.setPageTitle(app, null, 1, "未读(2)");
        titled.setPageTitle(app, null, 2, "无");
        titled.setPageTitle(app, null, 0, null);
        assertEquals("全部", titled.getPageTitle(0));
        assertEquals("未读(2)", titled.getPageTitle(1));
    }

    /**
     * Minimal page; it must be a public static class so the fragment manager can rebuild it
     * through its no-argument constructor.
     */
    public static class Page extends BaseFragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container) {
            return new View(context);
        }
    }

    @Test
    public void fragmentPagersShowTheirPagesAndStatePagesAreRebuiltOnChange() {
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        ViewPager pager = new ViewPager(activity);
        // Fragment pager adapters place their pages in the container by its id, so the pager needs
        // one.
        pager.setId(View.generateViewId());
        activity.setContentView(pager);
        Page home = new Page();
        ModuleFragmentAdapter modules = new ModuleFragmentAdapter(activity.getSupportFragmentManager(),
                Arrays.<BaseFragment>asList(home, new Page()), new String[]{"首页", "我的"});
        pager.setAdapter(modules);
        settle();
        // Setting the adapter adds the first page to the activity's fragment manager.
        assertTrue(home.isAdded());
        assertEquals("我的", modules.getPageTitle(1));

        List<Fragment> pages = new ArrayList<>(Arrays.<Fragment>asList(new Page()));
        FragmentStateTabsAdapter tabs = new FragmentStateTabsAdapter(activity.getSupportFragmentManager(), pages, Arrays.asList("课程"));
        pager.setAdapter(tabs);
        settle();
        Page replaced = new Page();
        // Replacing the list entry and notifying must make the pager add the new fragment instead
        // of keeping the old one.
        pages.set(0, replaced);
        tabs.notifyDataSetChanged();
        settle();
        assertTrue(replaced.isAdded());
    }
}
