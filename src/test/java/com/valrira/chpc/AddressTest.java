/*
 * Robolectric tests for the address list, editor, region picker, input validator and exchange
 * history screens. Each test is driven by clicks and checked against the addresses and redeem
 * records of user 13800000000 in store. Background replies are awaited with waitFor. Checks made
 * locally, such as field validation, are asserted straight after the click.
 */
package com.valrira.chpc;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.valrira.chpc.activity.AddressEditorActivity;
import com.valrira.chpc.activity.ExchangeDetailActivity;
import com.valrira.chpc.activity.ExchangeHistoryActivity;
import com.valrira.chpc.activity.MyAddressActivity;
import com.valrira.chpc.activity.PlaceSettingActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

import app.ui.InputValidator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AddressTest extends AppTest {

    /**
     * Returns the live list, so clearing it changes what later requests return.
     */
    private List<Map<String, Object>> addresses() {
        return store.users.get("13800000000").addresses;
    }

    @Test
    public void theListShowsTheAddressesAndPicksOneForAnOrder() {
        login();
        // Type "order" puts the list in pick mode: tapping a row returns result 20 with the
        // address id and its display text.
        MyAddressActivity list = launch(MyAddressActivity.class, new Intent().putExtra("type", "order"));
        waitFor(() -> list.addressList.size() == 1);
        assertEquals(View.GONE, list.emptyLayout.getVisibility());
        list.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(20, Shadows.shadowOf(list).getResultCode());
        Intent picked = Shadows.shadowOf(list).getResultIntent();
        assertEquals("1", picked.getStringExtra("addressId"));
        // The display text carries a tagged default label before the region and street.
        assertTrue(picked.getStringExtra("address").contains("[默认]</font>北京市 北京市 东城区 长安街1号"));

        // Emptying the stored list makes a fresh launch show the empty layout.
        addresses().clear();
        MyAddressActivity empty = launch(MyAddressActivity.class, new Intent());
        waitFor(() -> empty.emptyLayout.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aNewAddressIsCheckedGetsItsRegionAndIsSaved() {
        login();
        MyAddressActivity list = launch(MyAddressActivity.class, new Intent());
        list.addButton.performClick();
        AddressEditorActivity editor = launch(AddressEditorActivity.class, next(list));
        // Checks run in a fixed order, and each save stops at the first failure: name present,
        // name of 2 to 5 Chinese characters, phone format, region chosen, then street.
        editor.btnSave.performClick();
        assertEquals("姓名不能空", toast());
        editor.etName.setText("Li");
        editor.btnSave.performClick();
        assertEquals("姓名格式不正确，请输入2-5个中文", toast());
        editor.etName.setText("李四");
        editor.etPhone.setText("1390000");
        editor.btnSave.performClick();
        assertEquals("手机号格式不正确", toast());
        editor.etPhone.setText("13900000000");
        editor.btnSave.performClick();
        assertEquals("请选择所在地区", toast());

        editor.rlArea.performClick();
        PlaceSettingActivity place = launch(PlaceSettingActivity.class, next(editor));
        // Three picks, at positions 2, 1 and 1, walk through province, city and district; the
        // picker then finishes with result code 2.
        for (int pick : new int[]{2, 1, 1}) {
            Shadows.shadowOf(place.lvPlace).performItemClick(pick);
        }
        assertEquals(2, Shadows.shadowOf(place).getResultCode());
        // The result is handed to the editor by hand, because the picker was launched separately.
        editor.onActivityResult(0, 2, Shadows.shadowOf(place).getResultIntent());
        assertEquals("广东省 深圳市 南山区", editor.tvArea.getText().toString());
        editor.btnSave.performClick();
        assertEquals("街道地址不能为空", toast());
        editor.etAddress.setText("科技园1号");
        // One click clears the default flag, which is then saved as 0.
        editor.itvDefault.performClick();
        assertFalse(editor.isDefault);
        editor.btnSave.performClick();
        waitFor(editor::isFinishing);
        assertEquals(2, addresses().size());
        Map<String, Object> added = addresses().get(1);
        // The district's area id is stored with the address.
        assertEquals("440305", ((Map<?, ?>) added.get("area")).get("id"));
        assertEquals(0, added.get("default"));

        // onRestart reloads the list, which picks up the second address.
        list.onRestart();
        waitFor(() -> list.addressList.size() == 2);
    }

    @Test
    public void anAddressIsEditedOrDeletedAfterTheConfirm() {
        login();
        // Edit mode with id 1 loads the stored address into the fields before any change is made.
        AddressEditorActivity editor = launch(AddressEditorActivity.class, new Intent().putExtra("type", "edit").putExtra("id", "1"));
        waitFor(() -> "张三".equals(editor.etName.getText().toString()));
        assertTrue(editor.isDefault);
        assertEquals("北京市 北京市 东城区", editor.tvArea.getText().toString());
        editor.etAddress.setText("长安街2号");
        editor.btnSave.performClick();
        waitFor(editor::isFinishing);
        assertEquals("长安街2号", addresses().get(0).get("address"));

        AddressEditorActivity delete = launch(AddressEditorActivity.class, new Intent().putExtra("type", "edit").putExtra("id", "1"));
        delete.btnDelete.performClick();
        // Deleting needs the confirm dialog's btn_yes; only then is the address removed and the
        // screen closed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("确认删除此地址？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        confirm.findViewById(R.id.btn_yes).performClick();
        waitFor(delete::isFinishing);
        assertTrue(addresses().isEmpty());
    }

    @Test
    public void theValidatorsMessages() {
        InputValidator validator = InputValidator.getInstance();
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        // A leading space fails the name check and a four-character name passes. A +86 prefix
        // fails the phone check, the placeholder region counts as unset, and a blank street
        // passes.
        assertFalse(validator.validateName(" 张三", app));
        assertTrue(validator.validateName("欧阳娜娜", app));
        assertFalse(validator.validatePhone("+8613800000000", app));
        assertFalse(validator.validateRegion(app.getString(R.string.select_region), app));
        assertTrue(validator.validateAddress(" ", app));
    }

    @Test
    public void exchangeHistoryFiltersByDateAndTypeAndOpensTheDetail() {
        login();
        ExchangeHistoryActivity history = launch(ExchangeHistoryActivity.class, new Intent());
        waitFor(() -> history.records.size() == 2);
        history.showPop();
        TextView start = (TextView) history.dialog.findViewById(R.id.tv_start_date);
        TextView end = (TextView) history.dialog.findViewById(R.id.tv_end_date);
        end.performClick();
        // The year wheel starts at 2008, so index 12 is 2020 and index 13 is 2021. An end year
        // before the start year is refused locally.
        history.wvYear.setCurrentItem(2020 - 2008);
        history.dialog.findViewById(R.id.btn_picture_select_confirm).performClick();
        start.performClick();
        history.wvYear.setCurrentItem(2021 - 2008);
        history.dialog.findViewById(R.id.btn_picture_select_confirm).performClick();
        history.dialog.findViewById(R.id.btn_filter).performClick();
        assertEquals("结束时间不能比开始时间早", toast());

        // Dates are cleared so the type filter runs alone; rl_order sets orderType "2" and leaves
        // one of the two records.
        history.startDate = "";
        history.endDate = "";
        history.showPop();
        history.dialog.findViewById(R.id.rl_order).performClick();
        history.dialog.findViewById(R.id.btn_filter).performClick();
        waitFor(() -> history.records.size() == 1);
        assertEquals("2", history.orderType);

        store.users.get("13800000000").redeems.clear();
        // With no redeems left, a refresh shows the empty layout.
        history.onRefresh();
        waitFor(() -> history.flEmpty.getVisibility() == View.VISIBLE);
    }

    @Test
    public void aShippedExchangeShowsItsTrackingAndACancelledOneItsReason() {
        login();
        // Record 0 is the shipped one and record 1 the cancelled one.
        String shipped = (String) store.users.get("13800000000").redeems.get(0).get("id");
        ExchangeDetailActivity detail = launch(ExchangeDetailActivity.class, new Intent().putExtra("id", shipped));
        waitFor(() -> detail.loadingContainer.getVisibility() == View.GONE);
        assertEquals("兑换状态：已发货", detail.stateView.getText().toString());
        assertEquals("快递单号：YT1234567890", detail.expressNoView.getText().toString());
        assertEquals(2, detail.orderList.size());

        String cancelled = (String) store.users.get("13800000000").redeems.get(1).get("id");
        ExchangeDetailActivity reason = launch(ExchangeDetailActivity.class, new Intent().putExtra("id", cancelled));
        waitFor(() -> reason.loadingContainer.getVisibility() == View.GONE);
        assertEquals("原因：库存不足，积分已退还", reason.remarkView.getText().toString());
        // A cancelled record shows its reason and hides the courier name.
        assertEquals(View.GONE, reason.expressNameView.getVisibility());
    }
}
