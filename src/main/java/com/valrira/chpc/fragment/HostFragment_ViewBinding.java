/*
 * Fills eighteen view fields of HostFragment from its layout. These cover the top bar with its
 * title and customer-service entry, a refresh container with its header and content view, a
 * banner, taste and free course lists, a practice entry, a tab layout, an app bar and a view
 * pager. Every lookup is required, so a layout missing any id fails when binding instead of
 * leaving a field null.
 */
package com.valrira.chpc.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.cjktloading.CjktRefreshView;
import com.valrira.chpc.R;
import com.valrira.chpc.view.TabLayout.TabLayout;

import butterknife.internal.Utils;

public class HostFragment_ViewBinding implements Unbinder {
    private HostFragment target;

    /**
     * Lookups run in field order. The first missing id throws IllegalStateException, and the
     * fields after it stay unassigned while earlier ones keep their views.
     */
    public HostFragment_ViewBinding(HostFragment target, View source) {
        this.target = target;

        target.tvTopbarTitle = Utils.findRequiredViewAsType(source, R.id.tv_topbar_title, "field 'tvTopbarTitle'", TextView.class);
        target.ivCustomService = Utils.findRequiredViewAsType(source, R.id.iv_customService, "field 'ivCustomService'", ImageView.class);
        target.tvTopbarCustomSetvice = Utils.findRequiredViewAsType(source, R.id.tv_topbar_customSetvice, "field 'tvTopbarCustomSetvice'", TextView.class);
        target.llTopbarCustomService = Utils.findRequiredViewAsType(source, R.id.ll_topbar_customService, "field 'llTopbarCustomService'", LinearLayout.class);
        target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", RelativeLayout.class);
        // The refresh header, the content view and the CanRefreshLayout are separate fields, all
        // resolved from the same source root.
        target.canRefreshHeader = Utils.findRequiredViewAsType(source, R.id.can_refresh_header, "field 'canRefreshHeader'", CjktRefreshView.class);
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", ConvenientBanner.class);
        target.rvTasteCourse = Utils.findRequiredViewAsType(source, R.id.rv_taste_course, "field 'rvTasteCourse'", RecyclerView.class);
        target.ivPractice = Utils.findRequiredViewAsType(source, R.id.iv_practice, "field 'ivPractice'", ImageView.class);
        target.rlPractice = Utils.findRequiredViewAsType(source, R.id.rl_practice, "field 'rlPractice'", RelativeLayout.class);
        // This uses the same id that FreeCourseListItemFragment_ViewBinding looks up, but here it
        // is resolved inside HostFragment's own layout.
        target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
        // This TabLayout is the app's class from com.valrira.chpc.view.TabLayout, not the support
        // design one.
        target.tabCourse = Utils.findRequiredViewAsType(source, R.id.tab_course, "field 'tabCourse'", TabLayout.class);
        target.appbar = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appbar'", AppBarLayout.class);
        target.vpCourse = Utils.findRequiredViewAsType(source, R.id.vp_course, "field 'vpCourse'", ViewPager.class);
        target.canContentView = Utils.findRequiredViewAsType(source, R.id.can_content_view, "field 'canContentView'", CoordinatorLayout.class);
        target.crlRefresh = Utils.findRequiredViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        target.llFrontContainer = Utils.findRequiredViewAsType(source, R.id.ll_front_container, "field 'llFrontContainer'", LinearLayout.class);
        target.clSnackbar = Utils.findRequiredViewAsType(source, R.id.cl_snackbar, "field 'clSnackbar'", CoordinatorLayout.class);
    }

    @Override
    public void unbind() {
        HostFragment target = this.target;
        // target is cleared before the fields, so a repeated unbind fails at the null check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All eighteen fields are nulled so the fragment keeps no references into the old view
        // tree after unbind.
        target.tvTopbarTitle = null;
        target.ivCustomService = null;
        target.tvTopbarCustomSetvice = null;
        target.llTopbarCustomService = null;
        target.llTopbar = null;
        target.canRefreshHeader = null;
        target.banner = null;
        target.rvTasteCourse = null;
        target.ivPractice = null;
        target.rlPractice = null;
        target.rvFreeCourse = null;
        target.tabCourse = null;
        target.appbar = null;
        target.vpCourse = null;
        target.canContentView = null;
        target.crlRefresh = null;
        target.llFrontContainer = null;
        target.clSnackbar = null;
    }
}
