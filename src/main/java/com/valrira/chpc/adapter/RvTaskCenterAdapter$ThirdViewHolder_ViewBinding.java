/*
 * Fills a level 3 task row holder with its title, coin icon, description and action button, each
 * found by id in the inflated row layout. Unlike the level 2 binding it looks up no viewLine, and
 * each lookup fails if its view is missing or of another type.
 */
package com.valrira.chpc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;

public class RvTaskCenterAdapter$ThirdViewHolder_ViewBinding implements Unbinder {
  public RvTaskCenterAdapter$ThirdViewHolder_ViewBinding(RvTaskCenterAdapter.ThirdViewHolder target,
      View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_third_title, "field 'tvTitle'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, R.id.iv_third_coin, "field 'ivCoin'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_third_desc, "field 'tvDesc'", TextView.class);
    target.itvBtn = Utils.findRequiredViewAsType(source, R.id.itv_third_btn, "field 'itvBtn'", IconTextView.class);
  }

  @Override
  public void unbind() {
  }
}
