/*
 * Shows one flat list in which header rows and video rows are told apart by each item's flag. All
 * rows are drawn in the same item_label_value layout. setData swaps the list and redraws
 * everything.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.bean.VideoDownloadInfo;

import java.util.List;

/**
 * The downloads: rows with flag 0 and 2 head the finished and the running groups, the others are
 * videos.
 */
public class RvDownloadListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private List<VideoDownloadInfo> items;

    public RvDownloadListAdapter(Context context, List<VideoDownloadInfo> items, RecyclerView recyclerView) {
        this.context = context;
        this.items = items;
    }

    public void setData(List<VideoDownloadInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // All rows share one view type and an empty anonymous holder, so onBindViewHolder finds
        // the two text views on every bind.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_label_value, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VideoDownloadInfo info = items.get(position);
        TextView label = holder.itemView.findViewById(R.id.tv_label);
        TextView value = holder.itemView.findViewById(R.id.tv_value);
        // Flag 0 gives the finished heading and flag 2 the running one, both with an empty value.
        // Any other flag makes a video row: flag 1 leaves the value blank, and any other flag,
        // such as 3, shows the downloading text.
        if (info.getFlag() == 0 || info.getFlag() == 2) {
            label.setText(info.getFlag() == 0 ? "已下载" : "正在下载");
            value.setText("");
        } else {
            label.setText(info.getTitle());
            value.setText(info.getFlag() == 1 ? "" : "下载中");
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
