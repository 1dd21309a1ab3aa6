package com.valrira.chpc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.view.IconTextView;

/**
 * Every lookup is required, so a missing id or a wrong view type fails when the holder is created,
 * not at bind time. viewLine only has to be some View.
 */
public class RvTaskCenterAdapter$SecondViewHolder_ViewBinding implements Unbinder {
  public RvTaskCenterAdapter$SecondViewHolder_ViewBinding(RvTaskCenterAdapter.SecondViewHolder target,
      View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, 2131297323, "field 'tvTitle'", TextView.class);
    target.ivCoin = Utils.findRequiredViewAsType(source, 2131296675, "field 'ivCoin'", ImageView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, 2131297322, "field 'tvDesc'", TextView.class);
    target.itvBtn = Utils.findRequiredViewAsType(source, 2131296609, "field 'itvBtn'", IconTextView.class);
    target.viewLine = Utils.findRequiredView(source, 2131297542, "field 'viewLine'");
  }

  @Override
  public void unbind() {
  }
}
