/*
 * Exercises the cash-back flow against the backend: the cash-back screen's totals and links, the
 * qualification step with its SMS code, the withdrawal screen with the account it needs, and the
 * paged cash-back list. Tests change the backend's user records directly and then make the screen
 * reload, through a simulated activity result or a refresh, to see the new values arrive.
 */
package com.valrira.chpc;

import android.content.Intent;
import android.view.View;

import com.valrira.chpc.activity.AddAccountActivity;
import com.valrira.chpc.activity.CashBackActivity;
import com.valrira.chpc.activity.CashBackListActivity;
import com.valrira.chpc.activity.RequestCashBackActivity;
import com.valrira.chpc.activity.WalletActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CashBackTest extends AppTest {

    private static android.widget.TextView text(android.app.Activity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Enters through the wallet so that the cash-back screen gets the wallet's own intent. It then
     * waits until the balance shows 50.00, which means the first answer has arrived.
     */
    private CashBackActivity cashBack() {
        login();
        WalletActivity wallet = launch(WalletActivity.class, new Intent());
        wallet.findViewById(R.id.tv_cash_back).performClick();
        CashBackActivity cashBack = launch(CashBackActivity.class, next(wallet));
        waitFor(() -> "50.00".equals(text(cashBack, R.id.tv_cash_balance).getText().toString()));
        return cashBack;
    }

    @Test
    public void theCashBackScreenShowsTheTotalsAndLeadsToWithdrawAndTheList() {
        CashBackActivity cashBack = cashBack();
        // The total is the balance plus what was already taken out: 50.00 + 30.00 = 80.00.
        assertEquals("80.00", text(cashBack, R.id.tv_total_cash).getText().toString());
        assertEquals("2", text(cashBack, R.id.tv_invite_num).getText().toString());
        assertEquals("30.00", text(cashBack, R.id.tv_already_get_cash).getText().toString());
        text(cashBack, R.id.tv_go_get_cash).performClick();
        Intent withdraw = next(cashBack);
        assertEquals(RequestCashBackActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("50.00", withdraw.getStringExtra("cashBalance"));
        assertEquals("13800000000", withdraw.getStringExtra("phonenum"));
        // The balance is lowered on the backend and request code 5013 is fed back to the screen.
        // This makes the screen load again and show 10.00.
        store.users.get("13800000000").balance = 10;
        cashBack.onActivityResult(5013, 0, null);
        waitFor(() -> "10.00".equals(text(cashBack, R.id.tv_cash_balance).getText().toString()));
        text(cashBack, R.id.tv_check_cash_detail).performClick();
        assertEquals(CashBackListActivity.class.getName(), next(cashBack).getComponent().getClassName());
    }

    @Test
    public void theQualificationNeedsTheSentCodeAndAnInvitedFriend() {
        CashBackActivity cashBack = cashBack();
        // A three-digit number is turned away with the format toast.
        text(cashBack, R.id.et_phone).setText("138");
        text(cashBack, R.id.tv_send_captcha).performClick();
        assertEquals("手机号格式不正确", toast());
        text(cashBack, R.id.et_phone).setText("13800000000");
        text(cashBack, R.id.tv_send_captcha).performClick();
        waitFor(() -> "发送成功！".equals(toast()));
        // After a successful send the button counts down, and its label ends in s后重发.
        waitFor(() -> text(cashBack, R.id.tv_send_captcha).getText().toString().endsWith("s后重发"));
        // With no invites the backend refuses the qualification even though the code is right, and
        // the screen offers the invite dialog.
        store.users.get("13800000000").invites = 0;
        text(cashBack, R.id.et_verification_code).setText(store.lastSmsCode("13800000000"));
        text(cashBack, R.id.tv_get_qualification).performClick();
        waitFor(() -> "您还没有邀请好友".equals(toast()));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.tv_to_invite) != null);
    }

    @Test
    public void aWithdrawalNeedsAmountCodeAndAccountAndShowsItsOutcome() {
        Store.User user = login();
        RequestCashBackActivity withdraw = launch(RequestCashBackActivity.class, new Intent()
                .putExtra("cashBalance", "50.00").putExtra("phonenum", "13800000000").putExtra("aliAccount", ""));
        View sure = withdraw.findViewById(R.id.tv_sure_get_cash);
        withdraw.findViewById(R.id.tv_get_all_cash).performClick();
        assertEquals("50.00", ((android.widget.TextView) withdraw.findViewById(R.id.et_cash)).getText().toString());
        withdraw.findViewById(R.id.iv_clean_cash_input).performClick();
        assertEquals("", ((android.widget.TextView) withdraw.findViewById(R.id.et_cash)).getText().toString());
        ((android.widget.EditText) withdraw.findViewById(R.id.et_cash)).setText("20");
        withdraw.findViewById(R.id.tv_send_captcha).performClick();
        waitFor(() -> store.lastSmsCode("13800000000") != null);
        ((android.widget.EditText) withdraw.findViewById(R.id.et_captcha)).setText(store.lastSmsCode("13800000000"));
        // Amount and code are filled in, but with no account bound the confirm button stays
        // disabled.
        assertFalse(sure.isEnabled());

        withdraw.findViewById(R.id.iv_add_cash_account).performClick();
        AddAccountActivity account = launch(AddAccountActivity.class, next(withdraw));
        account.ivCustomService.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        account.etAccount.setText("ming@alipay.example");
        assertFalse(account.tvBindSure.isEnabled());
        account.etTrueName.setText("小明");
        assertTrue(account.tvBindSure.isEnabled());
        account.tvBindSure.performClick();
        waitFor(account::isFinishing);
        // The account screen finishes with result code 5023. Passing its result intent back under
        // request 5013 binds the account and enables the confirm button.
        assertEquals(5023, Shadows.shadowOf(account).getResultCode());
        withdraw.onActivityResult(5013, 5023, Shadows.shadowOf(account).getResultIntent());
        assertTrue(sure.isEnabled());

        // A balance of 10 is below the requested 20, so the withdrawal fails and the balance is
        // left as it was.
        user.balance = 10;
        sure.performClick();
        waitFor(() -> withdraw.findViewById(R.id.ll_get_cash_failed).getVisibility() == View.VISIBLE);
        assertEquals(10.0, user.balance, 0.001);

        user.balance = 50;
        // The code in the field is written back into the backend's table so the retry is checked
        // against it. The retry then takes 20 from 50, leaving 30.
        store.smsCodes.put("13800000000", ((android.widget.EditText) withdraw.findViewById(R.id.et_captcha)).getText().toString());
        withdraw.findViewById(R.id.tv_try_again).performClick();
        waitFor(() -> withdraw.findViewById(R.id.ll_get_cash_succeed).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, withdraw.findViewById(R.id.ll_get_cash_failed).getVisibility());
        assertEquals(30.0, user.balance, 0.001);
    }

    @Test
    public void theCashBackListPagesAndSaysWhenThereIsNoMore() {
        Store.User user = login();
        // Nine entries are added to those the user already has. The first page shows 10 rows and
        // the second the remaining 2, so the user holds 12 in all.
        for (int i = 0; i < 9; i++) {
            user.cashList.add(BackendServerAccess.cash("0", i));
        }
        CashBackListActivity list = launch(CashBackListActivity.class, new Intent());
        waitFor(() -> list.adapter.getItemCount() == 10);
        // With every session removed the next page fails: page stays at 1 and the list is still
        // shown. The saved sessions are then put back for the next attempt.
        Map<String, Store.User> sessions = new java.util.HashMap<>(store.tokens);
        store.tokens.clear();
        list.crlRefresh.autoLoadMore();
        waitFor(() -> list.page == 1);
        assertEquals(View.VISIBLE, list.crlRefresh.getVisibility());
        store.tokens.putAll(sessions);
        list.crlRefresh.autoLoadMore();
        waitFor(() -> list.adapter.getItemCount() == 12);
        // A third page has nothing more, so the no-more footer appears.
        list.crlRefresh.autoLoadMore();
        waitFor(() -> list.tvNoMore.getVisibility() == View.VISIBLE);
        // Refreshing goes back to the first page, which means 10 rows and page 1.
        list.onRefresh();
        waitFor(() -> list.adapter.getItemCount() == 10 && list.page == 1);

        user.cashList.clear();
        list.onRefresh();
        waitFor(() -> list.tvBlank.getVisibility() == View.VISIBLE);
    }
}
