/*
 * Connects LoginActivity's public view fields to the views of an inflated layout. The constructor
 * looks up each one by resource id and casts it to the field's declared type.
 * findRequiredViewAsType fails when an id is missing or the view has another type, and its
 * description string names the field in that error. This means the layout ids, the view classes
 * and these fields must change together. The binding keeps no state of its own.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;

import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Each assignment is one lookup in source, so every field listed here must have a matching id
     * in the layout.
     */
    public LoginActivity_ViewBinding(LoginActivity target, View source) {
        target.etUrlChange = Utils.findRequiredViewAsType(source, R.id.et_url_change, "field 'etUrlChange'", EditText.class);
        target.tvUrlChange = Utils.findRequiredViewAsType(source, R.id.tv_url_change, "field 'tvUrlChange'", TextView.class);
        // The id tv_flLoginType is bound to a field named flLoginType, whose declared type is
        // TextView. A mismatch between the layout's view class and that type fails here at lookup.
        target.flLoginType = Utils.findRequiredViewAsType(source, R.id.tv_flLoginType, "field 'flLoginType'", TextView.class);
        target.tvChangeLoginType = Utils.findRequiredViewAsType(source, R.id.tv_change_loginType, "field 'tvChangeLoginType'", TextView.class);
        target.itvRight = Utils.findRequiredViewAsType(source, R.id.itv_right, "field 'itvRight'", IconTextView.class);
        target.llChangeLoginType = Utils.findRequiredViewAsType(source, R.id.ll_change_loginType, "field 'llChangeLoginType'", LinearLayout.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.itvDelete = Utils.findRequiredViewAsType(source, R.id.itv_delete, "field 'itvDelete'", IconTextView.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.llPasswordLogin = Utils.findRequiredViewAsType(source, R.id.ll_password_login, "field 'llPasswordLogin'", LinearLayout.class);
        target.etSecondPhone = Utils.findRequiredViewAsType(source, R.id.et_second_phone, "field 'etSecondPhone'", EditText.class);
        target.itvSecondDelete = Utils.findRequiredViewAsType(source, R.id.itv_second_delete, "field 'itvSecondDelete'", IconTextView.class);
        target.etCaptcha = Utils.findRequiredViewAsType(source, R.id.et_captcha, "field 'etCaptcha'", EditText.class);
        target.tvSendCaptcha = Utils.findRequiredViewAsType(source, R.id.tv_send_captcha, "field 'tvSendCaptcha'", TextView.class);
        target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_userAgreement, "field 'tvUserAgreement'", TextView.class);
        target.flLogin = Utils.findRequiredViewAsType(source, R.id.fl_login, "field 'flLogin'", FrameLayout.class);
        target.layoutLogin = Utils.findRequiredViewAsType(source, R.id.layout_login, "field 'layoutLogin'", LinearLayout.class);
        target.llVerifyLogin = Utils.findRequiredViewAsType(source, R.id.ll_verify_login, "field 'llVerifyLogin'", LinearLayout.class);
        target.tvForgetPassword = Utils.findRequiredViewAsType(source, R.id.tv_forget_password, "field 'tvForgetPassword'", TextView.class);
        target.tvPolicy = Utils.findRequiredViewAsType(source, R.id.tv_policy, "field 'tvPolicy'", TextView.class);
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    }

    @Override
    public void unbind() {
    }
}
