/*
 * Binds the total, earned and spent credit text views, the breakdown ListView and the top bar of
 * the credits layout into MyCreditsActivity's fields, with no listeners attached. ButterKnife's
 * Utils throws if any id is missing or belongs to another view class.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.R;
import com.valrira.chpc.view.TopBar;

import butterknife.internal.Utils;

public class MyCreditsActivity_ViewBinding implements Unbinder {
  /**
   * Run by ButterKnife.bind in MyCreditsActivity.onCreate.
   */
  public MyCreditsActivity_ViewBinding(final MyCreditsActivity target, View source) {
    target.tvMyCredits = Utils.findRequiredViewAsType(source, R.id.tv_my_credits, "field 'tvMyCredits'", TextView.class);
    target.creditListView = Utils.findRequiredViewAsType(source, R.id.credit_list_view, "field 'creditListView'", ListView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topbar'", TopBar.class);
    target.tvAddCredits = Utils.findRequiredViewAsType(source, R.id.tv_add_credits, "field 'tvAddCredits'", TextView.class);
    target.tvConsumeCredits = Utils.findRequiredViewAsType(source, R.id.tv_consume_credits, "field 'tvConsumeCredits'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
