/*
 * Assigns CommentRewardActivity's two button fields from views found by id under the given root;
 * the lookup throws, naming the field, when either id is missing or the view is not a Button.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;

import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class CommentRewardActivity_ViewBinding implements Unbinder {
  public CommentRewardActivity_ViewBinding(CommentRewardActivity target, View source) {
    target.btnComment = Utils.findRequiredViewAsType(source, R.id.btn_comment, "field 'btnComment'", Button.class);
    target.btnCustom = Utils.findRequiredViewAsType(source, R.id.btn_custom, "field 'btnCustom'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
