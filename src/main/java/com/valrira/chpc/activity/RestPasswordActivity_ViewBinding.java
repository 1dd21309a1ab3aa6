/*
 * Looks up each view in the given source by its id and assigns it, cast to its type, to the
 * matching field of the target activity. The activity's fields are therefore filled as soon as
 * this binding is built, and unbind leaves them as they are.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;

/**
 * Binds the four views that RestPasswordActivity's @BindView fields name.
 */
public class RestPasswordActivity_ViewBinding implements Unbinder {
  public RestPasswordActivity_ViewBinding(RestPasswordActivity target, View source) {
    // findRequiredViewAsType throws for an id that is missing from the source, naming the field in
    // its message, instead of leaving the field null.
    target.itvBack = Utils.findRequiredViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordSure = Utils.findRequiredViewAsType(source, R.id.et_password_sure, "field 'etPasswordSure'", EditText.class);
    target.tvReset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tvReset'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
