/*
 * Looks up the four views of the big-picture screen by id in the given root and assigns them to
 * the activity's public fields. Each lookup is required and type-checked, so a missing view or one
 * of the wrong type fails during binding. unbind does nothing, so the fields stay set.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;

import butterknife.internal.Utils;

public class DiscussBigPicActivity_ViewBinding implements Unbinder {
  public DiscussBigPicActivity_ViewBinding(DiscussBigPicActivity target, View source) {
    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.btnFinish = Utils.findRequiredViewAsType(source, R.id.btn_finish, "field 'btnFinish'", Button.class);
    target.rlTopbar = Utils.findRequiredViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    target.ivBigPic = Utils.findRequiredViewAsType(source, R.id.iv_big_pic, "field 'ivBigPic'", ImageView.class);
  }

  @Override
  public void unbind() {
  }
}
