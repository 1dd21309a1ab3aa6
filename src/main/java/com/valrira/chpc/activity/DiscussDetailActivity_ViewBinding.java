/*
 * Assigns twelve views of the discussion detail screen from the given root view to the activity's
 * fields. They include the comment list inside a CanRefreshLayout, the comment input with its send
 * text and top bar, and the face icon with its pager, dots container and outer container. They
 * also cover the input layout and a container shown when there are no comments. Every lookup is
 * required and checked against the stated type, so a layout lacking any of these ids stops binding
 * with an exception.
 */
package com.valrira.chpc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;
import com.valrira.chpc.view.TopBar;

import butterknife.internal.Utils;

public class DiscussDetailActivity_ViewBinding implements Unbinder {
  public DiscussDetailActivity_ViewBinding(DiscussDetailActivity target, View source) {
    target.rootView = Utils.findRequiredViewAsType(source, R.id.root_view, "field 'rootView'", RelativeLayout.class);
    target.lvNormalDiscuss = Utils.findRequiredViewAsType(source, R.id.lv_normal_discuss, "field 'lvNormalDiscuss'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", CanRefreshLayout.class);
    target.etDiscuss = Utils.findRequiredViewAsType(source, R.id.et_discuss, "field 'etDiscuss'", EditText.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
    target.tvSendComment = Utils.findRequiredViewAsType(source, R.id.tv_send_comment, "field 'tvSendComment'", TextView.class);
    target.iconFace = Utils.findRequiredViewAsType(source, R.id.icon_face, "field 'iconFace'", IconTextView.class);
    target.faceViewpager = Utils.findRequiredViewAsType(source, R.id.face_viewpager, "field 'faceViewpager'", ViewPager.class);
    target.faceDotsContainer = Utils.findRequiredViewAsType(source, R.id.face_dots_container, "field 'faceDotsContainer'", LinearLayout.class);
    target.llFaceContainer = Utils.findRequiredViewAsType(source, R.id.ll_face_container, "field 'llFaceContainer'", LinearLayout.class);
    target.layoutInput = Utils.findRequiredViewAsType(source, R.id.layout_input, "field 'layoutInput'", LinearLayout.class);
    target.flNodiscussContainer = Utils.findRequiredViewAsType(source, R.id.fl_nodiscuss_container, "field 'flNodiscussContainer'", FrameLayout.class);
  }

  /**
   * Empty, so none of the twelve fields are cleared, and the activity keeps its view references
   * after unbinding.
   */
  @Override
  public void unbind() {
  }
}
