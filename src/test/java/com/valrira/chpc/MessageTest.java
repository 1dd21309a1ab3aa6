/*
 * Robolectric tests of the reminder list and the message detail screen, both backed by the shared
 * in-memory store's reminders for the test user. The list tests wait until the first page has
 * loaded and the refresh spinner has stopped. They then page, select, delete or mark reminders,
 * and check both the shown beans and the store's records. Detail tests launch
 * MessageDetailActivity with hand-built extras and follow the intents its link span and content
 * row start. Results between screens are passed back by hand with receiveResult, in the same order
 * the screens would close.
 */
package com.valrira.chpc;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.MessageActivity;
import com.valrira.chpc.activity.MessageDetailActivity;
import com.valrira.chpc.activity.OrderActivity;
import com.valrira.chpc.activity.SettingActivity;
import com.valrira.chpc.activity.VideoDetailActivity;
import com.valrira.chpc.bean.SuperRemindBean;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MessageTest extends AppTest {

    /**
     * Logs in first so the reminder request is answered for the test user and not with a login
     * error.
     */
    private MessageActivity messages() {
        login();
        return loaded(new Intent());
    }

    private MessageActivity loaded(Intent open) {
        MessageActivity messages = launch(MessageActivity.class, open);
        // Both conditions are needed: the data bean is set when the first page arrives, but the
        // view holders are only usable once refreshing has stopped and the UI has settled.
        waitFor(() -> messages.messageData.getSuperRemindBean() != null && !messages.crlRefresh.isRefreshing());
        settle();
        return messages;
    }

    /**
     * The store's reminder records for the logged-in user; tests change them to alter what the
     * server answers next.
     */
    private List<Map<String, Object>> reminders() {
        return store.users.get("13800000000").reminders;
    }

    @Test
    public void remindersArePagedAndLoadMoreSaysWhenThereAreNoMore() {
        MessageActivity messages = messages();
        // The store holds 12 reminders and a page has 10, so the first load shows 10 beans while
        // the adapter counts 12 items.
        assertEquals(10, messages.messageData.getSuperRemindBean().size());
        assertEquals(12, messages.adapter.getItemCount());
        assertEquals(View.VISIBLE, messages.topBar.getTv_right().getVisibility());
        // Saved copy of the sessions, so they can be restored after the failing request below.
        Map<String, Store.User> sessions = new HashMap<>(store.tokens);
        store.tokens.clear();
        // With no valid token the load-more request fails, and pageNumber stays at 1 instead of
        // moving on.
        messages.crlRefresh.autoLoadMore();
        waitFor(() -> !messages.crlRefresh.isLoadingMore());
        assertEquals(1, messages.pageNumber);
        store.tokens.putAll(sessions);
        messages.crlRefresh.autoLoadMore();
        // With sessions restored, page 2 brings the remaining 2 reminders, for 12 in total.
        waitFor(() -> messages.messageData.getSuperRemindBean().size() == 12 && !messages.crlRefresh.isLoadingMore());
        messages.crlRefresh.autoLoadMore();
        waitFor(() -> "没有更多数据了".equals(toast()));
        // Page 3 comes back empty, which shows the no-more-data toast and leaves pageNumber at 3.
        assertEquals(3, messages.pageNumber);
    }

    @Test
    public void checkedRemindersAreDeletedOrMarkedReadByTheirJoinedIds() {
        MessageActivity messages = messages();
        // The right-hand top-bar button enters edit mode, which shows the delete and mark-read
        // buttons.
        messages.topBar.getTv_right().performClick();
        assertEquals(View.VISIBLE, messages.layoutBtn.getVisibility());
        // Deleting with nothing checked only shows a toast and sends no request.
        messages.onClick(messages.btnDelete);
        assertEquals("还未选择删除内容", toast());
        List<SuperRemindBean> shown = messages.messageData.getSuperRemindBean();
        shown.get(0).setChecked(true);
        shown.get(2).setChecked(true);
        // Checked rows 0 and 2 hold ids 1 and 3, which are joined with commas in list order.
        assertEquals("1,3", messages.getCheckedIds());
        messages.onClick(messages.btnDelete);
        // The server deletes ids 1 and 3, so 8 of the 10 shown remain, the store drops from 12 to
        // 10, and id 2 is now first.
        waitFor(() -> messages.messageData.getSuperRemindBean().size() == 8);
        assertEquals(10, reminders().size());
        assertEquals("2", reminders().get(0).get("id"));

        messages.topBar.getTv_right().performClick();
        // Ticking the select-all box checks every bean shown in the list.
        messages.cbAll.setChecked(true);
        for (SuperRemindBean reminder : messages.messageData.getSuperRemindBean()) {
            assertTrue(reminder.getChecked());
        }
        messages.onClick(messages.btnReaded);
        // Marking read sends every checked id; the first row's status becomes "1" both in the list
        // and in the store.
        waitFor(() -> "1".equals(messages.messageData.getSuperRemindBean().get(0).getStatus()));
        assertEquals("1", reminders().get(0).get("status"));
    }

    /**
     * Looks up the unread dot inside the view holder at the given adapter position; the row must
     * already be laid out.
     */
    private static View dot(MessageActivity messages, int row) {
        return messages.rvMessage.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.v_dot);
    }

    @Test
    public void aReadMessageLosesItsDotAndRemindersShowTheirLinkText() {
        // The link markup in the content is rendered as its link text, so the row shows the plain
        // sentence.
        reminders().get(0).put("content", "新课上线：<a href=\"cid=12&vid=34\">楷书基础</a>");
        MessageActivity messages = messages();
        assertEquals("新课上线：楷书基础", ((TextView) messages.rvMessage.findViewHolderForAdapterPosition(2)
                .itemView.findViewById(R.id.tv_content)).getText().toString());
        assertEquals(View.VISIBLE, dot(messages, 0).getVisibility());
        // Clicking an unread row opens the detail screen; the test launches it from that intent
        // and hands its result back to the list.
        messages.rvMessage.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent open = next(messages);
        MessageDetailActivity detail = launch(MessageDetailActivity.class, open);
        detail.finish();
        Shadows.shadowOf(messages).receiveResult(open, Shadows.shadowOf(detail).getResultCode(), null);
        settle();
        // Returning from the detail marks that reminder read in the list, so its dot disappears.
        assertEquals(View.GONE, dot(messages, 0).getVisibility());
    }

    @Test
    public void leavingWithEverythingReadAndNoOrderMessagesClearsTheMineTabsDot() {
        // With no orders, the Mine tab's dot depends on unread reminders alone.
        store.users.get("13800000000").orders.clear();
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        main.llMine.performClick();
        waitFor(() -> main.viewRead.getVisibility() == View.VISIBLE);
        main.findViewById(R.id.iv_setting).performClick();
        Intent openSetting = next(main);
        SettingActivity setting = launch(SettingActivity.class, openSetting);
        // Every reminder is marked read in the store before the message list opens, so the list
        // loads with nothing unread.
        for (Map<String, Object> reminder : reminders()) {
            reminder.put("status", "1");
        }
        setting.findViewById(R.id.tv_message).performClick();
        Intent openMessages = next(setting);
        MessageActivity messages = loaded(openMessages);
        messages.onBackPressed();
        // Results are passed back innermost first: messages to settings, then settings to the main
        // screen, which then hides its dot.
        Shadows.shadowOf(setting).receiveResult(openMessages, Shadows.shadowOf(messages).getResultCode(), null);
        setting.finish();
        Shadows.shadowOf(main).receiveResult(openSetting, Shadows.shadowOf(setting).getResultCode(), null);
        assertEquals(View.GONE, main.viewRead.getVisibility());
    }

    @Test
    public void aMessageShowsItsCourseLinkAndAnOrderMessageOpensTheOrders() {
        // A reminder whose message holds a link with query-like parameters cid and vid inside its
        // href.
        Intent remind = new Intent().putExtra("type", "remind").putExtra("date", "2026-12-01")
                .putExtra("message", "新课上线：<a href=\"cid=12&vid=34\">楷书基础</a>，快来学习");
        MessageDetailActivity detail = launch(MessageDetailActivity.class, remind);
        assertEquals("新课上线：楷书基础，快来学习", detail.tvDetail.getText().toString());
        Spanned text = (Spanned) detail.tvDetail.getText();
        // Clicking the link span opens the video detail with vid taken from the href, here "34".
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(detail.tvDetail);
        Intent course = next(detail);
        assertEquals(VideoDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("34", course.getStringExtra("vid"));
        assertEquals("消息详情", detail.topbar.getTv_title().getText().toString());

        // For an order message, clicking the content opens the orders screen, passing orderType on
        // as the int extra type.
        MessageDetailActivity order = launch(MessageDetailActivity.class, new Intent().putExtra("type", "order")
                .putExtra("message", "您已成功点播").putExtra("orderType", 2));
        order.rlContent.performClick();
        Intent orders = next(order);
        assertEquals(OrderActivity.class.getName(), orders.getComponent().getClassName());
        assertEquals(2, orders.getIntExtra("type", 0));

        // With no extras at all the detail text is empty.
        MessageDetailActivity plain = launch(MessageDetailActivity.class, new Intent());
        assertEquals("", plain.tvDetail.getText().toString());
    }
}
