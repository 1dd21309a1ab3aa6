package com.valrira.chpc.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.view.TopBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the detail screen's top bar, both text views and the content row. Each lookup is required.
 */
public class MessageDetailActivity_ViewBinding implements Unbinder {
  public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
    target.topbar = Utils.findRequiredViewAsType(source, 2131297147, "field 'topbar'", TopBar.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, 2131297249, "field 'tvDetail'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, 2131297241, "field 'tvDate'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, 2131297001, "field 'rlContent' and method 'onClick'");
    target.rlContent = Utils.castView(view, 2131297001, "field 'rlContent'", RelativeLayout.class);
    // Taps on rlContent go to MessageDetailActivity.onClick, which branches on the view id.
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
