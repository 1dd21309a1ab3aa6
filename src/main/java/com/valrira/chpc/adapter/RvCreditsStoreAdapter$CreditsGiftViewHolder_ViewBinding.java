/*
 * Looks up each view of a gift grid cell by its id and assigns it to the matching
 * CreditsGiftViewHolder field. findRequiredViewAsType throws if the view is missing or has another
 * type. unbind is empty, so the fields keep their views.
 */
package com.valrira.chpc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;

public class RvCreditsStoreAdapter$CreditsGiftViewHolder_ViewBinding implements Unbinder {
    public RvCreditsStoreAdapter$CreditsGiftViewHolder_ViewBinding(RvCreditsStoreAdapter.CreditsGiftViewHolder target, View source) {
        target.ivGiftImg = Utils.findRequiredViewAsType(source, R.id.iv_gift_img, "field 'ivGiftImg'", ImageView.class);
        target.tvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'tvGiftName'", TextView.class);
        target.tvGiftCredits = Utils.findRequiredViewAsType(source, R.id.tv_gift_credits, "field 'tvGiftCredits'", TextView.class);
        target.tvExchangeRecord = Utils.findRequiredViewAsType(source, R.id.tv_exchange_record, "field 'tvExchangeRecord'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
