/*
 * Tests the credits features reached from the Mine tab: the credits summary and its sources, the
 * credits log with paging and a type and date filter, the gift store, a gift's detail screen with
 * quantity, favourites and exchange, and the order screen that needs an address. The logged-in
 * user has 520 credits, which decides which quantities can be exchanged. Tests change the
 * backend's store to force empty, failing or successful answers.
 */
package com.valrira.chpc;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.valrira.chpc.activity.CriditsDetailActivity;
import com.valrira.chpc.activity.CriditsOrderActivity;
import com.valrira.chpc.activity.GoodsDetailActivity;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.MyAddressActivity;
import com.valrira.chpc.activity.MyCreditsActivity;
import com.valrira.chpc.activity.OneClickLoginActivity;
import com.valrira.chpc.activity.OneFragmentActivity;
import com.valrira.chpc.fragment.CreditsStoreFragment;
import com.valrira.chpc.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CreditsTest extends AppTest {

    /**
     * Logs in, opens the Mine tab and returns its fragment, looked up by class name.
     */
    private MineFragment mine() {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        main.llMine.performClick();
        settle();
        return (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
    }

    @Test
    public void myCreditsShowTheTotalsAndTheSourcesThatGaveAny() {
        MineFragment mine = mine();
        mine.itvIntegral.performClick();
        MyCreditsActivity credits = launch(MyCreditsActivity.class, next(mine.getActivity()));
        // Two sources show because only sources that gave credits are listed. All 520 credits were
        // added and none were spent, and the first source gave 500.
        waitFor(() -> credits.adapter.getCount() == 2);
        assertEquals("520", credits.tvMyCredits.getText().toString());
        assertEquals("520", credits.tvAddCredits.getText().toString());
        assertEquals("0", credits.tvConsumeCredits.getText().toString());
        assertEquals("完成任务", credits.labels.get(0));
        assertEquals(500, (int) credits.values.get(0));
        assertEquals("做题", credits.labels.get(1));
        credits.topbar.getTv_right().performClick();
        assertEquals(CriditsDetailActivity.class.getName(), next(credits).getComponent().getClassName());
    }

    @Test
    public void theCreditsLogPagesAndFiltersByTypeAndDates() {
        login();
        CriditsDetailActivity log = launch(CriditsDetailActivity.class, new Intent());
        // The log starts with three entries. Asking for a further page finds none and brings the
        // no-more toast.
        waitFor(() -> log.logList.size() == 3);
        assertEquals("做题", log.logList.get(0).typeName);
        log.refreshLayout.autoLoadMore();
        waitFor(() -> "没有更多记录了".equals(toast()));

        log.filterLayout.performClick();
        View popup = log.datePopup.getContentView();
        popup.findViewById(R.id.cridits_type_layout).performClick();
        // Index 1 of the type wheel is 任务.
        log.typeWheel.setCurrentItem(1);
        popup.findViewById(R.id.type_ok_button).performClick();
        assertEquals("任务", ((TextView) popup.findViewById(R.id.type_text)).getText().toString());
        popup.findViewById(R.id.cridits_date_layout).performClick();
        // The year index is the target year minus the wheel's first year. Month and day indexes
        // are zero-based, so 10 and 0 pick the eleventh month and its first day.
        log.yearWheel.setCurrentItem(2026 - 2008);
        log.monthWheel.setCurrentItem(10);
        log.dayWheel.setCurrentItem(0);
        popup.findViewById(R.id.date_ok_button).performClick();
        assertEquals("2026-11-01", ((TextView) popup.findViewById(R.id.start_date)).getText().toString());
        popup.findViewById(R.id.cridits_date_layout2).performClick();
        // Day index 30 is picked in January and the month then moves to February.
        // onScrollingFinished is called by hand so that the day wheel follows, which clamps the
        // day to 28.
        log.monthWheel.setCurrentItem(0);
        log.dayWheel.setCurrentItem(30);
        log.monthWheel.setCurrentItem(1);
        log.wheelListener.onScrollingFinished(log.monthWheel);
        popup.findViewById(R.id.date_ok_button).performClick();
        assertEquals("2026-02-28", ((TextView) popup.findViewById(R.id.end_date)).getText().toString());
        // After switching to December the day is set to index 30 again, which gives 31.
        log.monthWheel.setCurrentItem(11);
        log.wheelListener.onScrollingFinished(log.monthWheel);
        log.dayWheel.setCurrentItem(30);
        popup.findViewById(R.id.date_ok_button).performClick();
        assertEquals("2026-12-31", ((TextView) popup.findViewById(R.id.end_date)).getText().toString());
        // Applying the filter reloads from page 1 and keeps only the two task entries.
        popup.findViewById(R.id.ok_button).performClick();
        waitFor(() -> log.logList.size() == 2);
        assertEquals(1, log.page);
        assertEquals("完成任务", log.logList.get(0).description);
        assertEquals("注册奖励", log.logList.get(1).description);

        // With every session cleared the next page fails with the connection toast, and the page
        // number stays at 1.
        store.tokens.clear();
        log.refreshLayout.autoLoadMore();
        waitFor(() -> "连接服务器失败，请重试".equals(toast()));
        assertEquals(1, log.page);
    }

    @Test
    public void theStoreListsTheGiftsAndAGiftOpensWithTheUsersCredits() {
        MineFragment mine = mine();
        mine.rlIntegralMart.performClick();
        OneFragmentActivity host = launch(OneFragmentActivity.class, next(mine.getActivity()));
        // Here store is the fragment, and it hides the inherited backend store for the rest of
        // this test.
        CreditsStoreFragment store = (CreditsStoreFragment) host.currentFragment;
        waitFor(() -> store.adapter.getItemCount() == 3);
        assertEquals("520", store.tvCanExchangeCredits.getText().toString());
        // Sorting by credits needed puts 描红字帖 first; sorting by exchange count puts 钢笔 first.
        store.llCreditNeed.performClick();
        assertEquals("描红字帖", store.adapter.getData().get(0).getTitle());
        store.llExchangeNum.performClick();
        assertEquals("钢笔", store.adapter.getData().get(0).getTitle());
        // After sorting, the first row is gift 2, and it opens with the user's 520 credits.
        HomeTest.tap(store.rv, 0);
        Intent gift = next(host);
        assertEquals(GoodsDetailActivity.class.getName(), gift.getComponent().getClassName());
        assertEquals("2", gift.getStringExtra("pid"));
        assertEquals(520, gift.getIntExtra("cridits", 0));
    }

    private GoodsDetailActivity gift(String id) {
        GoodsDetailActivity gift = launch(GoodsDetailActivity.class, new Intent().putExtra("pid", id).putExtra("cridits", 520));
        // Waits until the loading overlay is gone, that is, until the gift's data has arrived.
        waitFor(() -> gift.findViewById(R.id.fl_container_loading).getVisibility() == View.GONE);
        return gift;
    }

    @Test
    public void theQuantitySetsTheTotalAndExchangeIsAllowedOnlyWithinTheCredits() {
        login();
        GoodsDetailActivity gift = gift("2");
        TextView total = gift.findViewById(R.id.tv_goods_detail_criditnum);
        Button exchange = gift.findViewById(R.id.btn_goodsdetail_savemine);
        View minus = gift.findViewById(R.id.btn_goodsdetail_minus);
        // Gift 2 costs 300 a piece. Minus at quantity 1 keeps it at 1. Plus to 2 makes 600, which
        // is over 520, so exchange is disabled and the shortage note shows. Minus back to 1
        // enables it again.
        assertEquals("300", total.getText().toString());
        assertTrue(exchange.isEnabled());
        minus.performClick();
        assertEquals("1", ((TextView) gift.findViewById(R.id.tv_goods_detail_input_amount)).getText().toString());
        gift.findViewById(R.id.btn_goodsdetail_plus).performClick();
        assertEquals("600", total.getText().toString());
        assertFalse(exchange.isEnabled());
        assertEquals(View.VISIBLE, gift.findViewById(R.id.tv_goodsdetail_insufficient).getVisibility());
        minus.performClick();
        assertTrue(exchange.isEnabled());

        // For gift 9 neither plus nor exchange changes the quantity, which stays at 1.
        GoodsDetailActivity missing = gift("9");
        missing.findViewById(R.id.btn_goodsdetail_plus).performClick();
        missing.findViewById(R.id.btn_goodsdetail_savemine).performClick();
        assertEquals("1", ((TextView) missing.findViewById(R.id.tv_goods_detail_input_amount)).getText().toString());
    }

    @Test
    public void aGiftIsFavouritedAndUnfavouritedAndAVisitorIsSentToLogIn() {
        login();
        GoodsDetailActivity gift = gift("1");
        View favorite = gift.findViewById(R.id.rl_goods_detail_favorite_unlogin);
        // Each tap flips the favourite on the backend, and settle lets the answer and its toast
        // finish before the next tap.
        favorite.performClick();
        waitFor(() -> store.users.get("13800000000").favorites.contains("1"));
        settle();
        favorite.performClick();
        waitFor(() -> !store.users.get("13800000000").favorites.contains("1"));
        settle();
        assertEquals("已取消收藏", toast());

        // Once the Login preferences are cleared, the same tap starts OneClickLoginActivity
        // instead.
        getApp().getSharedPreferences("Login", 0).edit().clear().commit();
        GoodsDetailActivity visitor = gift("1");
        visitor.findViewById(R.id.rl_goods_detail_favorite_unlogin).performClick();
        assertEquals(OneClickLoginActivity.class.getName(), next(visitor).getComponent().getClassName());
    }

    private static android.app.Application getApp() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void anExchangeNeedsAnAddressAndTakesTheCredits() {
        login();
        GoodsDetailActivity gift = gift("2");
        gift.findViewById(R.id.btn_goodsdetail_savemine).performClick();
        Intent open = next(gift);
        // Exchange opens the order screen with the total of 300 passed as criditsNum.
        assertEquals("300", open.getStringExtra("criditsNum"));
        List<Map<String, Object>> addresses = store.users.get("13800000000").addresses;
        // A copy of the address with id 2 becomes the default and the first loses it, so the order
        // screen picks address 2.
        Map<String, Object> other = new LinkedHashMap<>(addresses.get(0));
        other.put("id", "2");
        addresses.get(0).put("default", 0);
        addresses.add(other);
        CriditsOrderActivity withDefault = launch(CriditsOrderActivity.class, open);
        waitFor(() -> "2".equals(withDefault.addressId));
        // With no addresses the screen shows the add-address prompt and refuses to exchange.
        addresses.clear();
        CriditsOrderActivity order = launch(CriditsOrderActivity.class, open);
        waitFor(() -> "请添加收货地址".equals(order.nameText.getText().toString()));
        order.exchangeButton.performClick();
        assertEquals("请填写收货地址", toast());

        order.addressLayout.performClick();
        Intent pick = next(order);
        assertEquals(MyAddressActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("order", pick.getStringExtra("type"));
        // The address picker's answer (request 15, result 20) fills in the order, and the backend
        // is given the matching address so the exchange succeeds.
        order.onActivityResult(15, 20, new Intent().putExtra("addressId", "1").putExtra("name", "张三")
                .putExtra("phone", "13800000000").putExtra("address", "北京市"));
        store.users.get("13800000000").addresses.add(BackendServerAccess.address("1"));
        order.exchangeButton.performClick();
        waitFor(order::isFinishing);
        assertEquals("兑换成功", toast());
        // Taking 300 from 520 leaves 220 credits, and the gift at index 1 reports 31 sold.
        assertEquals(220, store.users.get("13800000000").credits);
        assertEquals(31, store.products.get(1).get("sell_number"));
    }
}
