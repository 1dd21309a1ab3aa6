/*
 * Finds AdsActivity's four views by id in the given root view and stores them in its public
 * fields. Each optional lookup leaves its field null when the layout lacks that id. A view of the
 * wrong type fails with an error that names the field through the quoted string.
 */
package com.valrira.chpc.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrira.chpc.R;

import butterknife.Unbinder;

import butterknife.internal.Utils;

public class AdsActivity_ViewBinding implements Unbinder {
    @Override
    public void unbind() {

    }

    public AdsActivity_ViewBinding(AdsActivity target, View source) {

        target.rvAds = Utils.findOptionalViewAsType(source, R.id.rv_ads, "field 'rvAds'", RecyclerView.class);
        target.tvNoAds = Utils.findOptionalViewAsType(source, R.id.tv_no_ads, "field 'tvNoAds'", TextView.class);
        target.rlNoAds = Utils.findOptionalViewAsType(source, R.id.rl_no_ads, "field 'rlNoAds'", RelativeLayout.class);
        target.activityAds = Utils.findOptionalViewAsType(source, R.id.activity_ads, "field 'activityAds'", FrameLayout.class);

    }
}
