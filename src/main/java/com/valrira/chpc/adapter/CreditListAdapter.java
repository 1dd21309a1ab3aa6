/*
 * Feeds a ListView from two parallel lists. values gives the row count and each row's number, and
 * labels gives the text beside it at the same position. setCredits swaps both lists and redraws.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.valrira.chpc.R;

import java.util.List;

/** The sources of the user's credits: a label and its credits per row. */
public class CreditListAdapter extends BaseAdapter {
    private final Context context;
    private List<Integer> values;
    private List<String> labels;

    public CreditListAdapter(Context context, List<Integer> values, List<String> labels) {
        this.context = context;
        this.values = values;
        this.labels = labels;
    }

    public void setCredits(List<Integer> values, List<String> labels) {
        this.values = values;
        this.labels = labels;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The count comes from values only, so labels must be at least as long, or getView fails
        // at the missing index.
        return values.size();
    }

    @Override
    public Object getItem(int position) {
        return values.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. Both of its texts are reset below, so no old value
        // stays visible.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_label_value, parent, false);
        ((TextView) view.findViewById(R.id.tv_label)).setText(labels.get(position));
        ((TextView) view.findViewById(R.id.tv_value)).setText(String.valueOf(values.get(position)));
        return view;
    }
}
