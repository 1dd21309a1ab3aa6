/*
 * Finds the download RecyclerView and the blank placeholder by id in the given root and assigns
 * them to the activity. Both lookups are required, and unbind leaves them assigned.
 */
package com.valrira.chpc.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class DownloadListActivity_ViewBinding implements Unbinder {
  public DownloadListActivity_ViewBinding(DownloadListActivity target, View source) {
    target.rvDownload = Utils.findRequiredViewAsType(source, R.id.rv_download, "field 'rvDownload'", RecyclerView.class);
    target.flBlank = Utils.findRequiredViewAsType(source, R.id.fl_blank, "field 'flBlank'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
