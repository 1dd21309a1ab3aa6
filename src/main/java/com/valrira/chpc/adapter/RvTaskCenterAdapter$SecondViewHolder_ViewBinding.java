/*
 * Fills a level 2 task row holder from its inflated layout: the title, coin icon, description,
 * action button and viewLine are each found by id and stored in the holder's public fields. Every
 * lookup is required, so a row layout lacking any of these ids fails when the holder is created.
 */
package com.valrira.chpc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;

public class RvTaskCenterAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  public RvTaskCenterAdapter$SecondViewHolder_ViewBinding(RvTaskCenterAdapter.SecondViewHolder target,
      View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_title, "field 'tvTitle'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_second_coin, "field 'ivCoin'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_second_desc, "field 'tvDesc'", TextView.class);
    target.itvBtn = Utils.findRequiredViewAsType(source, R.id.itv_second_btn, "field 'itvBtn'", IconTextView.class);
    target.viewLine = Utils.findRequiredView(source, R.id.view_line, "field 'viewLine'");
  }

  @Override
  public void unbind() {
  }
}
