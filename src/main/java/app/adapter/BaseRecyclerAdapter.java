/*
 * Abstract RecyclerView adapter base that holds the item list, an optional header view, an
 * inflater, the shared ImageLoader and a click listener for subclasses, which still create and
 * bind their own view holders. setData and appendData change the list and then refresh every row,
 * while clear, addAll and addItem only change the list, so their callers must notify the adapter
 * themselves. Once headerView is set, the header takes position 0 and the count grows by one.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import utils.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView基础 Adapter
 */

public abstract class BaseRecyclerAdapter<E, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public Context context;
    public View headerView;
    public LayoutInflater inflater;
    public ImageLoader imageLoader;

    public List<E> items = new ArrayList<>();

    public OnItemClickListener listener;

    public BaseRecyclerAdapter(Context c) {
        this.context = c;
        inflater = LayoutInflater.from(context);
        imageLoader = ImageLoader.getInstance();
    }

    public BaseRecyclerAdapter(Context c, List<E> items) {
        this(c);
        this.items.addAll(items);
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setData(List<E> items) {
        clear();
        addAll(items);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
    }

    public List<E> getData() {
        return items;
    }

    public void addAll(List<E> items) {
        // A null or empty list is ignored, so setData(null) just empties the adapter and
        // refreshes.
        if (items == null || items.size() == 0) return;
        this.items.addAll(items);
    }

    public void appendData(List<E> items) {
        addAll(items);
        notifyDataSetChanged();
    }

    public void addItem(E item) {
        items.add(item);
    }

    @Override
    public int getItemCount() {

        return headerView == null ? items.size() : items.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 0 marks the header row and 1 every item row; with no header every position is
        // type 1.
        if (headerView == null) return 1;
        if (position == 0) {
            return 0;
        }
        return 1;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
