/*
 * Assigns the top bar, password field, email field and send button of the email screen from the
 * given root view to the activity's fields. Each lookup is required and type-checked, and unbind
 * is empty, so the references stay set.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;

import com.valrira.chpc.R;
import com.valrira.chpc.view.TopBar;

import butterknife.internal.Utils;

public class EmailSettingActivity_ViewBinding implements Unbinder {
  public EmailSettingActivity_ViewBinding(EmailSettingActivity target, View source) {
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBar.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", EditText.class);
    target.btnGetemail = Utils.findRequiredViewAsType(source, R.id.btn_getemail, "field 'btnGetemail'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
