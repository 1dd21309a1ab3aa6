/*
 * Binds cash-back records to list rows inflated from item_cash_back. The record's type string
 * chooses the row's icon and text colors. The row shows the description, creation time and amount.
 * The integer status chooses the text and color of a state label. ButterKnife attaches the views
 * in ViewHolder through RvCashBackListAdapter$ViewHolder_ViewBinding.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.chpc.R;
import com.valrira.chpc.bean.CashBackListBean;

import java.util.List;

import app.adapter.BaseRecyclerAdapter;

public class RvCashBackListAdapter extends BaseRecyclerAdapter<CashBackListBean.ListBean,RvCashBackListAdapter.ViewHolder> {

    public RvCashBackListAdapter(Context context, List<CashBackListBean.ListBean> items) {
        super(context, items);
    }

    @Override
    public RvCashBackListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_cash_back, parent, false);
        return new RvCashBackListAdapter.ViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(RvCashBackListAdapter.ViewHolder holder, int position) {
        CashBackListBean.ListBean listBean = items.get(position);
        String type = listBean.getType();
        String status = null;
        // Both colors are reset to dark gray on every bind because holders are reused. Without the
        // reset, a row recycled from a type "1" record would keep its red text.
        holder.tvCashType.setTextColor(Color.parseColor("#222222"));
        holder.tvCashBalance.setTextColor(Color.parseColor("#222222"));
        // Type "1" turns the description and amount red. Type "2" uses the same icon but reddens
        // only the amount. Any other value besides "0" gets the fallback icon. A null type throws
        // a NullPointerException here.
        if (type.equals("0")) {
            holder.ivCashType.setImageResource(R.drawable.cash_type_0);
        } else if (type.equals("1")) {
            holder.ivCashType.setImageResource(R.drawable.cash_type_1);
            holder.tvCashType.setTextColor(Color.parseColor("#FF4E4E"));
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        } else if (type.equals("2")) {
            holder.ivCashType.setImageResource(R.drawable.cash_type_1);
            holder.tvCashBalance.setTextColor(Color.parseColor("#FF4E4E"));
        } else {
            holder.ivCashType.setImageResource(R.drawable.cash_type_other);
        }
        holder.tvCashType.setText(listBean.getDesc());
        holder.tvTime.setText(listBean.getCreate_time());
        holder.tvCashBalance.setText(listBean.getMoney());
        // Status 0 blanks the label but leaves its previous color. Statuses 1 ("credited") and 3
        // ("refunded") use the done color, and 2 ("frozen") uses the frozen color.
        switch (listBean.getStatus()) {
            case 0:
                status = "";
                break;
            case 1:
                status = "已入账";
                holder.tvCashState.setTextColor(ContextCompat.getColor(context, R.color.cash_state_done));
                break;
            case 2:
                status = "冻结中";
                holder.tvCashState.setTextColor(ContextCompat.getColor(context, R.color.cash_state_frozen));
                break;
            case 3:
                status = "已退款";
                holder.tvCashState.setTextColor(ContextCompat.getColor(context, R.color.cash_state_done));
                break;
        }
        // other status values leave the state text untouched
        if (status != null) {
            holder.tvCashState.setText(status);
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView ivCashType;
        public TextView tvCashType;
        public TextView tvTime;
        public TextView tvCashBalance;
        public TextView tvCashState;

        public ViewHolder(View itemView) {
            super(itemView);
            // bind fills the five public view fields before any onBindViewHolder call uses them.
            ButterKnife.bind(this, itemView);
        }
    }
}
