/*
 * Base for the device list adapters. The holder type is fixed to BaseViewHolder, and binding does
 * nothing until a subclass overrides it. The context stays null until setContext is called, so
 * rows that inflate with it must be created after that call.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

/**
 * The base of the device lists: it keeps the list it shows in and the context its rows inflate
 * with.
 */
public abstract class BaseDeviceAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    public final RecyclerView recyclerView;
    private Context context;

    public BaseDeviceAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
    }
}
