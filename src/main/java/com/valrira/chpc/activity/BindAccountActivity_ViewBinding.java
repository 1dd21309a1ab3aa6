package com.valrira.chpc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.chpc.view.TabLayout.TabLayout;

import g0.b_2;

/**
 * Assigns the tab layout and pager directly, so these activity fields must stay non-private in the
 * same package.
 */
public class BindAccountActivity_ViewBinding implements Unbinder {
    public BindAccountActivity_ViewBinding(BindAccountActivity activity, View view) {
        activity.tlBindAccount = b_2.b(view, 2131297136, "field \'tlBindAccount\'", TabLayout.class);
        activity.vpBindAccount = b_2.b(view, 2131297553, "field \'vpBindAccount\'", ViewPager.class);
    }
    
}
