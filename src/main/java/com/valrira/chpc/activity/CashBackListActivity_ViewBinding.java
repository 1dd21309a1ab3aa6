/*
 * Assigns CashBackListActivity's nine view fields from views found by id under the given root
 * view. Each lookup goes through Utils.findRequiredViewAsType, which throws an exception naming
 * the field when the id is absent or the view has another type. A layout change that drops or
 * retypes one of these ids therefore fails here instead of later inside the activity.
 */
package com.valrira.chpc.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class CashBackListActivity_ViewBinding implements Unbinder {
  public CashBackListActivity_ViewBinding(CashBackListActivity target, View source) {
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.tvNoMore = Utils.findRequiredViewAsType(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.rvCashBackList = Utils.findRequiredViewAsType(source, R.id.rv_cash_back_list, "field 'rvCashBackList'", RecyclerView.class);
    target.canRefreshFooter = Utils.findRequiredViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivBlank = Utils.findRequiredViewAsType(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
  }

  /**
   * This class keeps no references, so there is nothing to clear; the target's fields keep their
   * views.
   */
  @Override
  public void unbind() {
  }
}
