/*
 * Binds the on-demand ListView and the blank-state text and layout of that screen into
 * MyOndemandListActivity's fields, with no listeners. ButterKnife's Utils throws on a missing id
 * or a wrong view class.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.valrira.chpc.R;

public class MyOndemandListActivity_ViewBinding implements Unbinder {
  /**
   * target need not be final because no listener captures it.
   */
  public MyOndemandListActivity_ViewBinding(MyOndemandListActivity target, View source) {
    target.lvOndemand = Utils.findRequiredViewAsType(source, R.id.lv_ondemand, "field 'lvOndemand'", ListView.class);
    target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
    target.llBlank = Utils.findRequiredViewAsType(source, R.id.ll_blank, "field 'llBlank'", LinearLayout.class);
  }

  @Override
  public void unbind() {
  }
}
