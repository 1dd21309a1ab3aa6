/*
 * Binds RequestRefundActivity's reason field and commit button by id and type; a missing or
 * retyped view makes binding throw, and unbind clears nothing.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.valrira.chpc.R;

public class RequestRefundActivity_ViewBinding implements Unbinder {

  public RequestRefundActivity_ViewBinding(RequestRefundActivity target, View source) {
    target.editReason = Utils.findRequiredViewAsType(source, R.id.edit_reason, "field 'editReason'", EditText.class);
    target.btnCommit = Utils.findRequiredViewAsType(source, R.id.btn_commit, "field 'btnCommit'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
