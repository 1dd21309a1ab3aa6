/*
 * Fills the activity's view fields from the inflated layout, giving each field the view with the
 * matching id cast to the field's type. A required lookup throws an exception naming the field if
 * its view is missing or of another type.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class OneClickLoginActivity_ViewBinding implements Unbinder {
  public OneClickLoginActivity_ViewBinding(final OneClickLoginActivity target, View source) {
    target.etUrlChange = Utils.findRequiredViewAsType(source, R.id.et_urlChange, "field 'etUrlChange'", EditText.class);
    target.tvUrlChange = Utils.findRequiredViewAsType(source, R.id.tv_urlChange, "field 'tvUrlChange'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
    target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
    target.tvPolice = Utils.findRequiredViewAsType(source, R.id.tv_police, "field 'tvPolice'", TextView.class);
  }

  /**
   * Nothing is cleared here, so the activity keeps its view references after unbinding.
   */
  @Override
  public void unbind() {
  }
}
