/*
 * Binds a fixed array of strings to rows inflated from a caller-given layout, one string per row.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

/** Texts, each in a row of the given layout, which is one text view. */
public class SimpleRvAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    private final int layoutId;
    private final String[] items;

    public SimpleRvAdapter(Context context, int layoutId, String[] items) {
        this.context = context;
        this.layoutId = layoutId;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the inflated
        // view.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false)) {
        };
    }

    /**
     * Requires the root view of layoutId to be a TextView; any other root throws
     * ClassCastException here.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(items[position]);
    }

    @Override
    public int getItemCount() {
        // The array is fixed at construction, so the row count never changes and a null array
        // would throw here.
        return items.length;
    }
}
