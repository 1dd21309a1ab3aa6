/*
 * Finds NewTaskFragment's four views by id and stores them straight into its fields when
 * constructed; unbind does nothing, so the fields keep their views after unbinding.
 */
package com.valrira.chpc.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;
import com.valrira.chpc.view.LoadingView;
import com.valrira.chpc.view.TopBar;

/**
 * Binds the task list, its loading overlay and the top bar of NewTaskFragment.
 */
public class NewTaskFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup throws if source has no view with that id or the view is not of the given class;
   * the quoted text names the field in that error.
   */
  public NewTaskFragment_ViewBinding(NewTaskFragment target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
    target.rvNewTask = Utils.findRequiredViewAsType(source, R.id.rv_new_task, "field 'rvNewTask'", RecyclerView.class);
    target.flLoadding = Utils.findRequiredViewAsType(source, R.id.fl_loadding, "field 'flLoadding'", FrameLayout.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'loadingView'", LoadingView.class);
  }

  @Override
  public void unbind() {
  }
}
