/*
 * Shows the given strings in the platform's single-choice row and checks the one at the selected
 * index. select moves the check and redraws the list. An index outside the array, such as -1,
 * leaves every row unchecked.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * A list of texts of which one is checked.
 */
public class SingleChoiceAdapter extends BaseAdapter {
    private final Context context;
    private final String[] items;
    private int selected;

    public SingleChoiceAdapter(Context context, String[] items, int selected) {
        this.context = context;
        this.items = items;
        this.selected = selected;
    }

    public void select(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public Object getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The root of the platform single-choice row is a CheckedTextView, so this cast holds for
        // both new and recycled rows.
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        view.setText(items[position]);
        // Set on every bind, so a recycled row loses a check left from its earlier position.
        view.setChecked(position == selected);
        return view;
    }
}
