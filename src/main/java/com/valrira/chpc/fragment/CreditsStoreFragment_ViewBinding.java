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

import viewbind.ViewUtils;

/**
 * Binds the views of the credits store screen onto the fragment's fields by resource id. Each
 * quoted "field '...'" text names the target field the lookup fills.
 */
public class CreditsStoreFragment_ViewBinding implements Unbinder {
    public CreditsStoreFragment_ViewBinding(CreditsStoreFragment target, View source) {
        // All fifteen lookups run once, in this constructor. Renaming a field or an id means
        // changing both the field and its line here.
        target.tvHeaderRight = ViewUtils.findViewAsType(source, R.id.tv_header_right, "field 'tvHeaderRight'", TextView.class);
        target.tvCanExchangeCredits = ViewUtils.findViewAsType(source, R.id.tv_can_exchange_credits, "field 'tvCanExchangeCredits'", TextView.class);
        target.tvAddrsNum = ViewUtils.findViewAsType(source, R.id.tv_addrs_num, "field 'tvAddrsNum'", TextView.class);
        target.llEdit = ViewUtils.findViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
        target.rv = ViewUtils.findViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
        target.llShelfTime = ViewUtils.findViewAsType(source, R.id.ll_shelf_time, "field 'llShelfTime'", LinearLayout.class);
        target.llCreditNeed = ViewUtils.findViewAsType(source, R.id.ll_credit_need, "field 'llCreditNeed'", LinearLayout.class);
        target.llExchangeNum = ViewUtils.findViewAsType(source, R.id.ll_exchange_num, "field 'llExchangeNum'", LinearLayout.class);
        target.ivOrder1 = ViewUtils.findViewAsType(source, R.id.iv_order_1, "field 'ivOrder1'", ImageView.class);
        target.ivOrder2 = ViewUtils.findViewAsType(source, R.id.iv_order_2, "field 'ivOrder2'", ImageView.class);
        target.ivOrder3 = ViewUtils.findViewAsType(source, R.id.iv_order_3, "field 'ivOrder3'", ImageView.class);
        target.crlRefresh = ViewUtils.findViewAsType(source, R.id.crl_refresh, "field 'crlRefresh'", CanRefreshLayout.class);
        target.canRefreshFooter = ViewUtils.findViewAsType(source, R.id.can_refresh_footer, "field 'canRefreshFooter'", RotateRefreshView.class);
        target.itvBack = ViewUtils.findViewAsType(source, R.id.itv_back, "field 'itvBack'", IconTextView.class);
        target.rlTopbar = ViewUtils.findViewAsType(source, R.id.rl_topbar, "field 'rlTopbar'", RelativeLayout.class);
    }

    /**
     * Clears nothing. Every bound field keeps its view reference on the target after unbind.
     */
    @Override
    public void unbind() {
    }
}
