/*
 * Shows one selectable row per entry of OnlineRechargeActivity.Recharge, with the amount and a
 * yuan suffix. A tap reports the tapped index to the optional listener, then stores it as the
 * selection and rebinds every row, so only one row shows as selected at a time. The adapter holds
 * no amounts of its own: the row count and the texts both come from the shared array.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.OnlineRechargeActivity;

/**
 * The preset recharge amounts; a tap selects one and reports its index into
 * OnlineRechargeActivity.Recharge.
 */
public class RvRechargeMoneyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Index of the selected row; -1 matches no index, so no row starts selected.
     */
    private int selectedPosition = -1;
    private OnAmountSelectListener listener;

    public interface OnAmountSelectListener {
        void onAmountSelected(int position, int payMoney);
    }

    public RvRechargeMoneyAdapter(Context context) {
        this.context = context;
    }

    public void setOnAmountSelectListener(OnAmountSelectListener listener) {
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinding everything is what clears the selected state of the previously chosen row.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass is enough to wrap
        // the inflated row.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_recharge_money, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast requires the root of item_recharge_money to be a TextView.
        TextView amount = (TextView) holder.itemView;
        // An entry of 50, for example, shows as "50元".
        amount.setText(OnlineRechargeActivity.Recharge[position] + "元");
        // Sets the view's selected state, which a state-list background or text color can react
        // to.
        amount.setSelected(position == selectedPosition);
        amount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the position at tap time rather than using the bound one, which can be
                // stale after items move. If the row has no current position this is
                // RecyclerView.NO_POSITION (-1), and the selection is then cleared.
                int position = holder.getAdapterPosition();
                if (listener != null) {
                    listener.onAmountSelected(position, position);
                }
                // Runs after the listener, so the listener is notified before the rows are
                // rebound.
                setSelectedPosition(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return OnlineRechargeActivity.Recharge.length;
    }
}
