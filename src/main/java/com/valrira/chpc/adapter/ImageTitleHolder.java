/*
 * Inflates the shared item_course layout against the parent without attaching it, as RecyclerView
 * requires. It keeps the picture and title views so that adapters can bind rows without looking
 * them up again.
 */
package com.valrira.chpc.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.chpc.R;

/** A row of a course or ad list: a picture and a title under it. */
public class ImageTitleHolder extends RecyclerView.ViewHolder {
    public final ImageView ivPic;
    public final TextView tvTitle;

    public ImageTitleHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_course, parent, false));
        ivPic = itemView.findViewById(R.id.iv_pic);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }
}
