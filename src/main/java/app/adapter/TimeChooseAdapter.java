/*
 * Shows time options, each a map whose "timechoose" entry is the row text and whose "_id" entry is
 * the item id, and highlights one selected row. Clicks and long clicks find the row's position
 * through the RecyclerView and pass it to OnTimeItemClickListener. It is up to the caller to call
 * setSelectedPosition, which refreshes only when the position changes.
 */
package app.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrira.chpc.R;

import java.util.List;
import java.util.Map;

public class TimeChooseAdapter extends RecyclerView.Adapter {
  public List<Map<String, String>> times; 
  public OnTimeItemClickListener itemClickListener;
  public Context context;
  public RecyclerView recyclerView = null;
  /**
   * -1 means no row is highlighted.
   */
  public int selectedPosition = -1;

  public void setSelectedPosition(int pos) {
    // For example, with 2 selected, setSelectedPosition(2) does nothing, while
    // setSelectedPosition(4) rebinds all rows so that row 2 loses its highlight.
    if (pos != selectedPosition) {
      selectedPosition = pos;
      notifyDataSetChanged();
    }
  }

  public interface OnTimeItemClickListener {
    public void onItemClick(View v, int pos);

    public boolean onItemLongClick(View v, int pos);
  }

  public TimeChooseAdapter(Context context, List<Map<String, String>> times, RecyclerView recyclerView) {
    this.context = context;
    this.times = times;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // The null parent drops the root's XML layout attributes, so the next lines set wrap_content
    // explicitly.
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_time,null);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    itemView.setLayoutParams(layoutParams);
    return new TimeViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    TimeViewHolder timeViewHolder = (TimeViewHolder) holder;
    timeViewHolder.timeView.setText(times.get(position).get("timechoose"));
    //设置选中项的样式
    if (selectedPosition == position) {
      timeViewHolder.timeView.setBackgroundResource(R.drawable.red_rect_bg);
      timeViewHolder.timeView.setTextColor(ContextCompat.getColor(context,R.color.white));

    } else {

      timeViewHolder.timeView.setBackgroundResource(R.color.white_f2);
      // Unselected text is a mid grey, 0x5d in each channel.
      timeViewHolder.timeView.setTextColor(Color.rgb(0x5d,0x5d,0x5d));
    }
  }

  @Override
  public int getItemCount() {
    return times == null ? 0 : times.size();
  }

  @Override
  public long getItemId(int i) {
    // Each map's "_id" entry must hold a decimal long string.
    return Long.parseLong(times.get(i).get("_id").toString());
  }

  public class TimeViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public TextView timeView;
    public TimeViewHolder(View itemView) {
      super(itemView);
      timeView = itemView.findViewById(R.id.tv_time);
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (itemClickListener != null) {
        // This is -1 (NO_POSITION) when the view has no adapter position.
        int position = recyclerView.getChildAdapterPosition(v);
        itemClickListener.onItemClick(v, position);
      }
    }

    @Override
    public boolean onLongClick(View v) {
      if (itemClickListener != null) {
        int position = recyclerView.getChildAdapterPosition(v);
        return itemClickListener.onItemLongClick(v, position);
      }
      // Returning false without a listener leaves the long press unconsumed.
      return false;
    }
  }

  /**
   * Until this is set, clicks and long clicks are ignored.
   */
  public void setItemClickListener(OnTimeItemClickListener listener) {
    this.itemClickListener = listener;
  }

}
