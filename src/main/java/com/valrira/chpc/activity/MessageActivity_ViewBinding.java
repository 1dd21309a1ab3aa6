/*
 * Copies the views of an inflated message-list layout into a MessageActivity's public fields. It
 * routes clicks from the select-all checkbox, the read button, the delete button and the button
 * layout to the activity's single onClick(View) method. Each lookup goes through ButterKnife's
 * Utils, which throws when an id is absent from source or the view is not of the requested class,
 * so the layout must contain every id used here.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.chpc.R;
import com.valrira.chpc.view.SwipeMenuRecyclerView;
import com.valrira.chpc.view.TopBar;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Built once per bind with the inflated root as source; the target's fields are assigned directly
 * in the constructor.
 */
public class MessageActivity_ViewBinding implements Unbinder {
  public MessageActivity_ViewBinding(final MessageActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
    target.rvMessage = Utils.findRequiredViewAsType(source, R.id.rv_message, "field 'rvMessage'", SwipeMenuRecyclerView.class);
    View view;
    // Clickable views are fetched as a plain View first, so the same reference can be cast into
    // the field and can also receive the listener.
    view = Utils.findRequiredView(source, R.id.cb_all, "field 'cbAll' and method 'onClick'");
    target.cbAll = Utils.castView(view, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    // DebouncingOnClickListener ignores a click that comes before an earlier one has been handled,
    // so a quick double tap reaches onClick once; onClick tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_readed, "field 'btnReaded' and method 'onClick'");
    target.btnReaded = Utils.castView(view, R.id.btn_readed, "field 'btnReaded'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    // Kept as a plain View, with no cast and no listener.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    view = Utils.findRequiredView(source, R.id.layout_btn, "field 'layoutBtn' and method 'onClick'");
    target.layoutBtn = Utils.castView(view, R.id.layout_btn, "field 'layoutBtn'", RelativeLayout.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View source) {
        target.onClick(source);
      }
    });
    target.activityMessage = Utils.findRequiredViewAsType(source, R.id.activity_message, "field 'activityMessage'", RelativeLayout.class);
  }

  /**
   * Leaves every field and listener that the constructor set in place.
   */
  @Override
  public void unbind() {
  }
}
