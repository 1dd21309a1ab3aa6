/*
 * Finds AddAccountActivity's six views by id in the given root view and assigns them to the
 * activity's public fields. Each lookup is optional: an id missing from the layout leaves its
 * field null instead of throwing, while a view of the wrong type fails with an error that names
 * the field through the quoted string. unbind clears nothing, so the fields keep their views.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.chpc.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AddAccountActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    public AddAccountActivity_ViewBinding(AddAccountActivity target, View source) {

        target.ivBack = Utils.findOptionalViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findOptionalViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivCustomService = Utils.findOptionalViewAsType(source, R.id.iv_custom_service, "field 'ivCustomService'", ImageView.class);
        target.tvBindSure = Utils.findOptionalViewAsType(source, R.id.tv_bind_sure, "field 'tvBindSure'", TextView.class);
        target.etAccount = Utils.findOptionalViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
        target.etTrueName = Utils.findOptionalViewAsType(source, R.id.et_trueName, "field 'etTrueName'", EditText.class);

    }
}
