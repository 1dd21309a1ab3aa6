/*
 * Assigns six view fields of ConfirmOrderActivity from views found by id under the given root
 * view. Each lookup throws with the field's name when the id is missing or the view has another
 * type, so every bound field is non-null once the constructor returns. unbind releases nothing.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.R;
import com.valrira.chpc.view.TopBar;

import butterknife.internal.Utils;

public class ConfirmOrderActivity_ViewBinding implements Unbinder {
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.lvConfirmorder = Utils.findRequiredViewAsType(source, R.id.lv_confirmorder, "field 'lvConfirmorder'", ListView.class);
    target.tvSubmitOrder = Utils.findRequiredViewAsType(source, R.id.tv_submit_order, "field 'tvSubmitOrder'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceTotal = Utils.findRequiredViewAsType(source, R.id.tv_price_total, "field 'tvPriceTotal'", TextView.class);
    target.rlBottomBar = Utils.findRequiredViewAsType(source, R.id.rl_bottom_bar, "field 'rlBottomBar'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
