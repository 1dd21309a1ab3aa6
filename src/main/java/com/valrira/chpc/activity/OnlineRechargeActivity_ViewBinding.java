/*
 * Fills each OnlineRechargeActivity view field from the source view by its resource id, with the
 * field name as the description. Each required lookup fails if its id is absent from the layout,
 * so the layout and these ids must stay in step. unbind leaves every field as set.
 */
package com.valrira.chpc.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;
import com.valrira.chpc.view.TopBar;

/**
 * Binds OnlineRechargeActivity's views: the preset grid, the typed amount and the pay bar.
 */
public class OnlineRechargeActivity_ViewBinding implements Unbinder {
  /**
   * Every field is set in the constructor, so the target's views are ready as soon as this object
   * is built.
   */
  public OnlineRechargeActivity_ViewBinding(OnlineRechargeActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
    target.ivOnlineRecharge = Utils.findRequiredViewAsType(source, R.id.iv_online_recharge, "field 'ivOnlineRecharge'", ImageView.class);
    target.tv = Utils.findRequiredViewAsType(source, R.id.tv, "field 'tv'", TextView.class);
    target.rvRechargeMoney = Utils.findRequiredViewAsType(source, R.id.rv_recharge_money, "field 'rvRechargeMoney'", RecyclerView.class);
    target.etRecharge = Utils.findRequiredViewAsType(source, R.id.et_recharge, "field 'etRecharge'", EditText.class);
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    // "line" is looked up as a plain View with no type check, unlike the other fields.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.paybar = Utils.findRequiredViewAsType(source, R.id.paybar, "field 'paybar'", RelativeLayout.class);
    target.tvTotalmoney = Utils.findRequiredViewAsType(source, R.id.tv_totalmoney, "field 'tvTotalmoney'", TextView.class);
    target.tvSupermoney = Utils.findRequiredViewAsType(source, R.id.tv_supermoney, "field 'tvSupermoney'", TextView.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.btn_pay, "field 'btnPay'", Button.class);
  }

  /**
   * The body is empty: no field is cleared, so the target keeps its view references after
   * unbinding.
   */
  @Override
  public void unbind() {
  }
}
