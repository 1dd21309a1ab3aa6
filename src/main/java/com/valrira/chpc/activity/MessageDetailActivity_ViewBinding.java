/*
 * Binds the top bar, the detail and date text views and the clickable content area of a
 * message-detail layout into a MessageDetailActivity, and sends taps on the content area to its
 * onClick. A missing id or a wrong view class makes ButterKnife's Utils throw here.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.R;
import com.valrira.chpc.view.TopBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageDetailActivity_ViewBinding implements Unbinder {
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topbar'", TopBar.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    View view;
    // One view reference fills the field and gets the debounced listener; onClick acts only on
    // rl_content.
    view = Utils.findRequiredView(source, R.id.rl_content, "field 'rlContent' and method 'onClick'");
    target.rlContent = Utils.castView(view, R.id.rl_content, "field 'rlContent'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
  }

  @Override
  public void unbind() {
  }
}
