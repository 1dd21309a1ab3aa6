/*
 * Binds AccountSafeActivity's view fields to views in the inflated layout, all in the constructor.
 * ButterKnife's findRequiredViewAsType throws when an ID is missing or the view is not of the
 * given class, and its message quotes the field description.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.view.IconTextView;
import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class AccountSafeActivity_ViewBinding implements Unbinder {

    public AccountSafeActivity_ViewBinding(AccountSafeActivity target, View source) {
        target.tvBind = Utils.findRequiredViewAsType(source, R.id.tv_bind, "field 'tvBind'", TextView.class);
        target.tvPhonenum = Utils.findRequiredViewAsType(source, R.id.tv_phonenum, "field 'tvPhonenum'", TextView.class);
        target.btnBind = Utils.findRequiredViewAsType(source, R.id.btn_bind, "field 'btnBind'", Button.class);
        target.layoutPhone = Utils.findRequiredViewAsType(source, R.id.layout_phone, "field 'layoutPhone'", RelativeLayout.class);
        // IconTextView is a custom view class, so the view with this ID must be an instance of it
        // or binding fails.
        target.iconChangepaswSet = Utils.findRequiredViewAsType(source, R.id.icon_changepasw_set, "field 'iconChangepaswSet'", IconTextView.class);
        target.layoutChangepasw = Utils.findRequiredViewAsType(source, R.id.layout_changepasw, "field 'layoutChangepasw'", RelativeLayout.class);
        // initData and setListener use tvBind, tvPhonenum, btnBind, layoutChangepasw and
        // rlCancellation, so those five must exist in the layout.
        target.rlCancellation = Utils.findRequiredViewAsType(source, R.id.rl_cancellation, "field 'rlCancellation'", RelativeLayout.class);
    }

    /**
     * Clears nothing, so the activity keeps its view references after unbind.
     */
    @Override
    public void unbind() {
    }

}
