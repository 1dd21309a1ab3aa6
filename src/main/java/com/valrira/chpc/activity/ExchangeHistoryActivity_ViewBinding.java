/*
 * Connects ExchangeHistoryActivity to its layout. It assigns the refresh layout and the top-right
 * icon to the activity's fields, and sends clicks on that icon and on the back view to showPop and
 * back. Each lookup uses Butter Knife's required-view helpers, which throw with the quoted
 * description when a view is missing or has the wrong type.
 */
package com.valrira.chpc.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;

public class ExchangeHistoryActivity_ViewBinding implements Unbinder {
  public ExchangeHistoryActivity_ViewBinding(final ExchangeHistoryActivity target, View source) {
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_right' and method 'showPop'");
    target.tv_right = Utils.castView(view, R.id.tv_share, "field 'tv_right'", IconTextView.class);
    // Butter Knife's debouncing listener drops a repeat click that arrives before the previous one
    // has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showPop();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
