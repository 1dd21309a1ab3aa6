/*
 * Wires the phone field, password field and bind-login label of HaveAccountBindFragment from the
 * given root view. The fragment's click handler reads all three, so binding has to happen before a
 * tap. unbind releases them once and throws if called again.
 */
package com.valrira.chpc.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class HaveAccountBindFragment_ViewBinding implements Unbinder {
    private HaveAccountBindFragment target;

    public HaveAccountBindFragment_ViewBinding(HaveAccountBindFragment target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException if its id is missing or the view has another
        // type; lookups that come before a failing one stay assigned.
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
        target.tvBindLogin = Utils.findRequiredViewAsType(source, R.id.tv_bind_login, "field 'tvBindLogin'", TextView.class);
    }

    @Override
    public void unbind() {
        HaveAccountBindFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etPhone = null;
        target.etPassword = null;
        target.tvBindLogin = null;
    }
}
