/*
 * Binds exchangeable gifts to grid cells. Each cell loads the gift's small image from imageBaseUrl
 * plus the bean's path, then shows the title, price and exchange count. Positions 0 and 1 get a 15
 * dp top margin, and every other position gets zero.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.chpc.R;
import com.valrira.chpc.bean.CreditsGiftBean;

import app.adapter.BaseRecyclerAdapter;

import app.ui.DensityUtils;

public class RvCreditsStoreAdapter extends BaseRecyclerAdapter<CreditsGiftBean.ProductsBean, RvCreditsStoreAdapter.CreditsGiftViewHolder> {
    /**
     * Stays empty until setImageBaseUrl is called. Cells bound before then load from the bean's
     * path alone.
     */
    public String imageBaseUrl = "";

    public RvCreditsStoreAdapter(Context context) {
        super(context);
    }

    public void setImageBaseUrl(String imageBaseUrl) {
        this.imageBaseUrl = imageBaseUrl;
    }


    @Override
    public CreditsGiftViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_credits_gift, parent, false);
        return new CreditsGiftViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CreditsGiftViewHolder holder, int position) {
        CreditsGiftBean.ProductsBean bean = getData().get(position);
        imageLoader.loadImage(imageBaseUrl + bean.getImage_small(), holder.ivGiftImg);
        holder.tvGiftName.setText(bean.getTitle());
        holder.tvGiftCredits.setText(bean.getPrice());
        // For example, a sell number of 12 reads "12次兑换", meaning "12 exchanges".
        holder.tvExchangeRecord.setText(bean.getSell_number() + "次兑换");
        //设置礼品间距
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) holder.itemView.getLayoutParams();
        if(position == 0 || position == 1){
            lp.topMargin = DensityUtils.dp2px(context, 15.0F);
        }else {
            // This resets recycled cells. Without it, a holder first shown at position 0 would
            // carry its margin to later positions.
            lp.topMargin = 0;
        }
        holder.itemView.setLayoutParams(lp);

    }

    public static class CreditsGiftViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivGiftImg;
        public TextView tvGiftName;
        public TextView tvGiftCredits;
        public TextView tvExchangeRecord;

        public CreditsGiftViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
