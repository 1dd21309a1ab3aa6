/*
 * Turns one MessageMainData into a fixed head of two rows plus one row per reminder, all using
 * item_message. Row 0 takes the summary's system message and row 1 its first order message. Row n
 * from 2 up maps to reminder n minus 2. itemFlags keeps the head rows' dot switches across
 * rebinds, editMode swaps row taps for check boxes, and the screen learns of each box change
 * through SelectAllListener.
 */
package com.valrira.chpc.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.MessageDetailActivity;
import com.valrira.chpc.bean.MessageBean;
import com.valrira.chpc.bean.MessageMainData;
import com.valrira.chpc.bean.SuperRemindBean;

import app.ui.MessageLinkParser;

/**
 * The message screen's rows: the system notice (row 0) and the order messages (row 1), each with
 * a dot while its flag is set, then the reminders (their links shown as link text), unread ones
 * dotted. In edit mode each reminder has a check box; otherwise a row opens its message.
 */
public class RvMessageAdapter extends RecyclerView.Adapter<RvMessageAdapter.ViewHolder> {
    private final Context context;
    private MessageMainData data;
    private boolean editMode;
    /**
     * Dot switches for rows 0 and 1, both starting on. The array is indexed by row, so setItemFlag
     * accepts only 0 or 1; any other index throws.
     */
    private final boolean[] itemFlags = {true, true};
    private SelectAllListener selectAllListener;

    public interface SelectAllListener {
        /**
         * Receives the new state of the one box the user just changed, not whether all boxes are
         * now checked.
         */
        void onSelectAllChanged(boolean isAllSelect);
    }

    public RvMessageAdapter(Context context, MessageMainData data) {
        this.context = context;
        this.data = data;
    }

    public void setData(MessageMainData data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void setSelectAllListener(SelectAllListener listener) {
        selectAllListener = listener;
    }

    public void setItemFlag(int item, boolean flag) {
        itemFlags[item] = flag;
        // Redraws only that row, which reads its flag again on rebind.
        notifyItemChanged(item);
    }

    @Override
    public int getItemCount() {
        // There are always at least the two head rows; a null reminder list adds none.
        return 2 + (data.getSuperRemindBean() == null ? 0 : data.getSuperRemindBean().size());
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_message, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageBean summary = data.getMessageDataBean();
        // Holders are recycled, so the old listener is removed before any setChecked; otherwise a
        // previous reminder's listener would fire. The box stays hidden unless a reminder row in
        // edit mode shows it again.
        holder.cbCheck.setOnCheckedChangeListener(null);
        holder.cbCheck.setVisibility(View.GONE);
        if (position == 0) {
            String notice = summary == null ? null : summary.getSystem_message();
            // The dot shows only while the flag is on and a notice exists. A null notice shows
            // placeholder text and, through open, gets no tap action.
            bind(holder, "系统通知", notice == null ? "暂无通知" : notice, "", itemFlags[0] && notice != null);
            open(holder, "system", notice, "", 1, 4210);
        } else if (position == 1) {
            // A null summary, a null list and an empty list all give no order. Otherwise only the
            // first entry is used.
            MessageBean.OrderMessage order = summary == null || summary.getOrder_message() == null
                    || summary.getOrder_message().isEmpty() ? null : summary.getOrder_message().get(0);
            bind(holder, "订单消息", order == null ? "暂无订单消息" : order.getContent(),
                    order == null ? "" : order.getCreate_time(), itemFlags[1] && order != null);
            // With no order the message is null, so open attaches no tap.
            open(holder, "order", order == null ? null : order.getContent(), order == null ? "" : order.getCreate_time(),
                    order == null ? 1 : order.getOrder_type(), 4220);
        } else {
            final SuperRemindBean remind = data.getSuperRemindBean().get(position - 2);
            // The parsed text is shown when non-null, otherwise the raw content. The detail screen
            // always gets the raw content.
            String shown = MessageLinkParser.parseContent(remind.getContent());
            // A status of "0" marks an unread reminder and gives it a dot. Any other status, or
            // null, shows no dot.
            bind(holder, "提醒", shown != null ? shown : remind.getContent(), remind.getCreate_time(), "0".equals(remind.getStatus()));
            open(holder, "remind", remind.getContent(), remind.getCreate_time(), 1, 0);
            if (editMode) {
                holder.cbCheck.setVisibility(View.VISIBLE);
                // setChecked runs before the listener is attached, so restoring the saved state
                // does not call back.
                holder.cbCheck.setChecked(remind.getChecked());
                holder.cbCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        remind.setChecked(isChecked);
                        if (selectAllListener != null) {
                            selectAllListener.onSelectAllChanged(isChecked);
                        }
                    }
                });
            }
        }
    }

    private void bind(ViewHolder holder, String title, String content, String date, boolean dot) {
        holder.tvTitle.setText(title);
        holder.tvContent.setText(content);
        holder.tvDate.setText(date);
        holder.vDot.setVisibility(dot ? View.VISIBLE : View.GONE);
    }

    private void open(ViewHolder holder, final String type, final String message, final String date, final int orderType,
                      final int requestCode) {
        // A null message or edit mode clears the click listener, so a recycled holder never keeps
        // an earlier row's tap.
        holder.itemView.setOnClickListener(message == null || editMode ? null : new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cast below needs the adapter to be built with an Activity context. The
                // result returns to that activity's onActivityResult under the given request code.
                Intent intent = new Intent(context, MessageDetailActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("message", message);
                intent.putExtra("date", date);
                intent.putExtra("orderType", orderType);
                ((Activity) context).startActivityForResult(intent, requestCode);
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvContent;
        final TextView tvDate;
        final View vDot;
        final CheckBox cbCheck;

        ViewHolder(View view) {
            super(view);
            tvTitle = view.findViewById(R.id.tv_title);
            tvContent = view.findViewById(R.id.tv_content);
            tvDate = view.findViewById(R.id.tv_date);
            vDot = view.findViewById(R.id.v_dot);
            cbCheck = view.findViewById(R.id.cb_check);
        }
    }
}
