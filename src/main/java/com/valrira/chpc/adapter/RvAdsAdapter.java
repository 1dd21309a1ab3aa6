/*
 * Binds ad entries into ImageTitleHolder rows, setting each title and image from the list given to
 * the constructor. The list is kept by reference and no setter replaces it, so the screen changes
 * it in place and must notify the adapter itself.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valrira.chpc.bean.AdsData;

import java.util.List;

import utils.ImageLoader;

/** The ads, shown from the list the screen fills. */
public class RvAdsAdapter extends RecyclerView.Adapter<ImageTitleHolder> {
    private final List<AdsData.DataBean> ads;

    public RvAdsAdapter(Context context, List<AdsData.DataBean> ads) {
        this.ads = ads;
    }

    @Override
    public ImageTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(parent);
    }

    @Override
    public void onBindViewHolder(ImageTitleHolder holder, int position) {
        holder.tvTitle.setText(ads.get(position).getTitle());
        ImageLoader.getInstance().loadImage(ads.get(position).getImg(), holder.ivPic);
    }

    @Override
    public int getItemCount() {
        return ads.size();
    }
}
