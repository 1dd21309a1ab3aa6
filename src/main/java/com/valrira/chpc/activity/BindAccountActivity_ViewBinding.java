/*
 * Looks up the tab strip and the pager by id in the given root view and stores them in the
 * activity's fields. ButterKnife's required lookup throws if either view is missing or has another
 * type. unbind leaves both fields set.
 */
package com.valrira.chpc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.chpc.R;
import com.valrira.chpc.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class BindAccountActivity_ViewBinding implements Unbinder {
    public BindAccountActivity_ViewBinding(BindAccountActivity activity, View view) {
        activity.tlBindAccount = Utils.findRequiredViewAsType(view, R.id.tl_bind_account, "field \'tlBindAccount\'", TabLayout.class);
        activity.vpBindAccount = Utils.findRequiredViewAsType(view, R.id.vp_bind_account, "field \'vpBindAccount\'", ViewPager.class);
    }
    

    @Override
    public void unbind() {
    }
}
