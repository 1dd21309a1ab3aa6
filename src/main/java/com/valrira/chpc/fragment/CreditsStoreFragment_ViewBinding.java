/*
 * Fills the view fields of a CreditsStoreFragment from an inflated layout. The constructor looks
 * up each view by its resource id under source and assigns it, typed, to the matching field of
 * target. Every lookup is optional, so an id missing from the layout leaves that field null
 * instead of failing. A view of the wrong class makes the lookup throw, with the quoted field name
 * in the message. The object keeps no state of its own.
 */
package com.valrira.chpc.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.canyinghao.canrefresh.CanRefreshLayout;
import com.canyinghao.canrefresh.classic.RotateRefreshView;
import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;

import butterknife.internal.Utils;

public class CreditsStoreFragment_ViewBinding implements Unbinder {
    /**
     * target is the fragment whose fields are filled, and source is the root view holding the ids;
     * the fields can be used as soon as this returns.
     */
    public CreditsStoreFragment_ViewBinding(CreditsStoreFragment target, View source) {
        target.tvHeaderRight = Utils.findOptionalViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
        target.tvCanExchangeCredits = Utils.findOptionalViewAsType(source, R.id.tv_can_exchange_credits, "field 'tvCanExchangeCredits'", TextView.class);
        target.tvAddrsNum = Utils.findOptionalViewAsType(source, R.id.tv_addrs_num, "field 'tvAddrsNum'", TextView.class);
        target.llEdit = Utils.findOptionalViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        target.rv = Utils.findOptionalViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llShelfTime = Utils.findOptionalViewAsType(source, R.id.ll_shelf_time, "field 'llShelfTime'", LinearLayout.class);
        target.llCreditNeed = Utils.findOptionalViewAsType(source, R.id.ll_credit_need, "field 'llCreditNeed'", LinearLayout.class);
        target.llExchangeNum = Utils.findOptionalViewAsType(source, R.id.ll_exchange_num, "field 'llExchangeNum'", LinearLayout.class);
        target.ivOrder1 = Utils.findOptionalViewAsType(source, R.id.iv_order_1, "field 'ivOrder1'", ImageView.class);
        target.ivOrder2 = Utils.findOptionalViewAsType(source, R.id.iv_order_2, "field 'ivOrder2'", ImageView.class);
        target.ivOrder3 = Utils.findOptionalViewAsType(source, R.id.iv_order_3, "field 'ivOrder3'", ImageView.class);
        target.crlRefresh = Utils.findOptionalViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        target.canRefreshFooter = Utils.findOptionalViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
        target.itvBack = Utils.findOptionalViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        target.rlTopbar = Utils.findOptionalViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    }

    /**
     * Nothing is released here, so the target's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
