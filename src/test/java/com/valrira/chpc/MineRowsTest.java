/*
 * Robolectric tests of the rows under the Mine tab and the screens behind them: recharge and
 * payment, order refunds, comment reward, and app sharing. Each test launches a screen, clicks its
 * views, and checks the toast, the next started intent, or the result code it finishes with.
 * Screens that talk to the server go through the shared in-memory store, which the tests read to
 * confirm what was sent. Sharing depends on the shadow package manager, so a target app counts as
 * installed only after the test adds its package.
 */
package com.valrira.chpc;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.TextView;

import com.valrira.chpc.activity.APPShareActivity;
import com.valrira.chpc.activity.CommentRewardActivity;
import com.valrira.chpc.activity.FindMorePackageActivity;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.OnlineRechargeActivity;
import com.valrira.chpc.activity.OrderActivity;
import com.valrira.chpc.activity.PayActivity;
import com.valrira.chpc.activity.QuestionBankSActivity;
import com.valrira.chpc.activity.RequestRefundActivity;
import com.valrira.chpc.activity.ShoppingCartActivity;
import com.valrira.chpc.activity.WalletActivity;
import com.valrira.chpc.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.event.ShareResultEvent;
import eventbus.Event;
import eventbus.EventBus;
import eventbus.EventHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineRowsTest extends AppTest {

    @Test
    public void aPresetOrTypedAmountIsPaidAndPaymentAnswersUnpaid() {
        // Paying before choosing or typing an amount only shows a prompt toast.
        OnlineRechargeActivity recharge = launch(OnlineRechargeActivity.class, new Intent());
        recharge.btnPay.performClick();
        assertEquals("请选择或输入金额", toast());
        // Picking preset row 1 fills in 300 as both the price in yuan and the matching number of
        // coins.
        recharge.rvRechargeMoney.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("300元", recharge.tvTotalmoney.getText().toString());
        assertEquals("(300呐样币)", recharge.tvSupermoney.getText().toString());
        // A typed amount replaces the preset one, so the total follows the text field.
        recharge.etRecharge.setText("66");
        assertEquals("66元", recharge.tvTotalmoney.getText().toString());
        recharge.btnPay.performClick();
        Intent pay = next(recharge);
        // The pay screen receives the typed 66 as the int extra payMoney.
        assertEquals(66, pay.getIntExtra("payMoney", 0));
        PayActivity payment = launch(PayActivity.class, pay);
        // Tapping the content without finishing a payment reports it as unpaid and sets the result
        // to RESULT_CANCELED.
        payment.tvContent.performClick();
        assertEquals("支付未完成", toast());
        assertEquals(android.app.Activity.RESULT_CANCELED, Shadows.shadowOf(payment).getResultCode());
        // A fresh recharge screen has no amount selected again, so paying repeats the prompt.
        launch(OnlineRechargeActivity.class, new Intent()).btnPay.performClick();
        assertEquals("请选择或输入金额", toast());
    }

    @Test
    public void aRefundIsRequestedForTheOrderWithItsReason() {
        login();
        // Order type "0" lists the logged-in user's single order, shown by its title.
        OrderActivity orders = launch(OrderActivity.class, new Intent().putExtra("type", "0"));
        waitFor(() -> orders.lvOrder.getCount() == 1);
        assertEquals("握笔姿势讲解", orders.lvOrder.getAdapter().getItem(0));
        // Clicking an order opens the refund form for it.
        Shadows.shadowOf(orders.lvOrder).performItemClick(0);
        Intent open = next(orders);
        RequestRefundActivity refund = launch(RequestRefundActivity.class, open);
        refund.findViewById(R.id.btn_commit).performClick();
        // Committing with an empty reason is refused with a toast and the screen stays open.
        waitFor(() -> "请填写退款原因".equals(toast()));
        ((android.widget.EditText) refund.findViewById(R.id.edit_reason)).setText("误购");
        refund.findViewById(R.id.btn_commit).performClick();
        waitFor(refund::isFinishing);
        // A successful refund finishes with result code 5017, and the reason is stored on the
        // order in the store.
        assertEquals(5017, Shadows.shadowOf(refund).getResultCode());
        assertEquals("误购", store.users.get("13800000000").orders.get(0).get("refund"));
        // A second order is added so that reloading the list is observable: handing 5017 back to
        // the orders screen reloads it with 2 entries.
        store.users.get("13800000000").orders.add(Map.of("id", "502", "vid", "v102", "title", "坐姿", "refund", ""));
        Shadows.shadowOf(orders).receiveResult(open, 5017, null);
        waitFor(() -> orders.lvOrder.getCount() == 2);
    }

    @Test
    public void theCommentRewardOpensTheMarketOrSaysThereIsNone() {
        CommentRewardActivity reward = launch(CommentRewardActivity.class, new Intent());
        // The comment button opens the market details page for this app's package.
        reward.btnComment.performClick();
        Intent market = next(reward);
        assertEquals("market://details?id=com.valrira.chpc", market.getDataString());
        // The custom-service button shows a dialog saying the service account has been copied.
        reward.btnCustom.performClick();
        settle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("微信号:SERVICE-003 已复制", ((TextView) dialog.findViewById(R.id.tv_wc_num)).getText().toString());
    }

    @Test
    public void theMineTabsRowsOpenTheirScreens() {
        login();
        MainActivity main = launch(MainActivity.class, new Intent());
        main.llMine.performClick();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag(MineFragment.class.getName());
        // Pairs each Mine row view with the activity its click should start.
        Object[][] rows = {{mine.llWallet, WalletActivity.class}, {mine.llShoppingCart, ShoppingCartActivity.class},
                {mine.rlQuestionBank, QuestionBankSActivity.class}, {mine.ivFindMore, FindMorePackageActivity.class},
                {mine.rlInvite, APPShareActivity.class}, {mine.rlCommentReward, CommentRewardActivity.class}};
        for (Object[] row : rows) {
            ((android.view.View) row[0]).performClick();
            // The rows live in a fragment, so each started intent is read from the hosting main
            // activity.
            assertEquals(((Class<?>) row[1]).getName(), next(main).getComponent().getClassName());
        }
    }

    @Test
    public void sharingToAnInstalledAppLogsTheShareAndTellsTheResult() {
        login();
        // Collects the success flag of every share result event posted on the event bus.
        final List<Boolean> results = new ArrayList<>();
        EventBus.getDefault().register(new EventHandler<ShareResultEvent>() {
            @Override
            public void onEvent(Event<ShareResultEvent> event) {
                results.add(event.getData().isSuccess());
            }
        }, ShareResultEvent.class);
        APPShareActivity share = launch(APPShareActivity.class, new Intent());
        // Share target 0 needs a package that isn't installed yet, so it only shows an install
        // prompt.
        share.share(0);
        assertEquals("请先安装微信应用", toast());

        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        // Registering the package with the shadow package manager makes that app count as
        // installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        share.share(1);
        assertEquals("分享成功", toast());
        // The share intent is aimed at the installed package, and the share is also logged on the
        // server with its platform name.
        Intent sent = next(share);
        assertEquals("com.tencent.mm", sent.getPackage());
        waitFor(() -> store.shareLogs.size() == 1);
        assertEquals("weixin", store.shareLogs.get(0).get("platform"));
        settle();
        // Two events arrive: the failed share at index 0 and then the successful one.
        assertEquals(2, results.size());
        assertFalse(results.get(0));
        assertTrue(results.get(1));
        // Target 2 needs a different package that is still missing, so it shows its own install
        // prompt.
        share.share(2);
        assertEquals("请先安装QQ应用", toast());
    }
}
