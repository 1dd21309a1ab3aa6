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

import g0.b_2;

/**
 * Assigns each view field of CashBackListActivity from the source view, using a resource id and
 * the expected class for each field.
 */
public class CashBackListActivity_ViewBinding implements Unbinder {
  public CashBackListActivity_ViewBinding(CashBackListActivity target, View source) {
    // The header, footer and refresh layout are bound here, although the activity only uses
    // crlRefresh directly.
    target.ivBack = b_2.b(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivCustomService = b_2.b(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
    target.tvNoMore = b_2.b(source, R.id.tv_no_more, "field 'tvNoMore'", TextView.class);
    target.canRefreshHeader = b_2.b(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
    target.rvCashBackList = b_2.b(source, R.id.rv_cash_back_list, "field 'rvCashBackList'", RecyclerView.class);
    target.canRefreshFooter = b_2.b(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
    target.crlRefresh = b_2.b(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.ivBlank = b_2.b(source, R.id.iv_blank, "field 'ivBlank'", ImageView.class);
    target.tvBlank = b_2.b(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
  }

  /**
   * Nothing is cleared on unbind; the activity's fields keep their views.
   */
  @Override
  public void unbind() {
  }
}
