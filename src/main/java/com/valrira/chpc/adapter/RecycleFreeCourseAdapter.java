/*
 * Binds free-course items from the base adapter's items list into ImageTitleHolder rows, setting
 * each title and loading its image through the base class's imageLoader. List storage and the item
 * count come from BaseRecyclerAdapter.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.view.ViewGroup;

import com.valrira.chpc.bean.HostDataBean;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;

/** The home page's row of free courses. */
public class RecycleFreeCourseAdapter extends BaseRecyclerAdapter<HostDataBean.FreesBean, ImageTitleHolder> {
    public RecycleFreeCourseAdapter(Context context, List<HostDataBean.FreesBean> courses) {
        super(context, courses);
    }

    @Override
    public ImageTitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ImageTitleHolder(parent);
    }

    @Override
    public void onBindViewHolder(ImageTitleHolder holder, int position) {
        holder.tvTitle.setText(items.get(position).getTitle());
        imageLoader.loadImage(items.get(position).getImg(), holder.ivPic);
    }
}
