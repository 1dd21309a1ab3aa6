/*
 * Backs a ListView with a list of ordered videos. Each row inflates item_course, sets its title,
 * and asks the shared ImageLoader for its picture. setVideos replaces the list and redraws.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.bean.OndemadVideoBean;

import java.util.ArrayList;
import java.util.List;

import utils.ImageLoader;

/** The videos the user ordered: picture and title. */
public class OndemandVideoListAdapter extends BaseAdapter {
    private final Context context;
    private List<OndemadVideoBean> videos;

    public OndemandVideoListAdapter(Context context, List<OndemadVideoBean> videos) {
        this.context = context;
        // The constructor needs a non-null list, because only setVideos replaces null with an
        // empty one and getCount reads the list directly.
        this.videos = videos;
    }

    /** A null list shows no rows. */
    public void setVideos(List<OndemadVideoBean> videos) {
        this.videos = videos == null ? new ArrayList<OndemadVideoBean>() : videos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is rebound in full: its title and picture are both set for the new
        // position.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_course, parent, false);
        ((TextView) view.findViewById(R.id.tv_title)).setText(videos.get(position).getTitle());
        // The loader is the process-wide ImageLoader instance, not one passed in.
        ImageLoader.getInstance().loadImage(videos.get(position).getImg(), (ImageView) view.findViewById(R.id.iv_pic));
        return view;
    }
}
