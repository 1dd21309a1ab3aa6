/*
 * Renders tasks as rows with a title, an icon and a reward amount, which is coins when credits is
 * "0" and credits otherwise. A completed task whose get_ids is not "0" also gets a claim button.
 * Tapping that button hides it and calls claimAward, which sends an asynchronous Retrofit request.
 * On success it records the row position in claimedIds and rebinds, so the button stays hidden,
 * then toasts the reward. Row clicks and long clicks look up the adapter position through the
 * RecyclerView and forward it to OnTaskItemClickListener. setTasks resets the claimed positions
 * and the selection before swapping the list contents.
 */
package app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.TaskAwardBean;
import com.valrira.chpc.bean.TaskListBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.net.RetrofitClient;
import com.valrira.chpc.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class TaskListAdapter extends RecyclerView.Adapter {

  /**
   * The caller's list, which setTasks clears and refills in place.
   */
  public List<TaskListBean> tasks;
  public OnTaskItemClickListener itemClickListener;
  public Context context;
  public RecyclerView recyclerView = null;
  /**
   * The last position whose claim succeeded, or -1 when there is none.
   */
  public int selectedPosition = -1;
  /**
   * Holds claimed positions as decimal strings, for example "3" for row 3.
   */
  public List<String> claimedIds = new ArrayList<>();

  public TaskListAdapter(Context context, List<TaskListBean> tasks, RecyclerView recyclerView) {
    this.tasks = tasks;
    this.context = context;
    this.recyclerView = recyclerView;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
    // Inflating with a null parent drops the layout attributes on the item's root. The next two
    // lines give the row wrap_content in both directions.
    View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_task, null);
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    itemView.setLayoutParams(layoutParams);
    return new TaskViewHolder(itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
    TaskViewHolder taskViewHolder = (TaskViewHolder) holder;
    // Starts every bind with the claim button hidden, since the view may be recycled from a
    // claimable row.
    taskViewHolder.claimView.setVisibility(View.GONE);
    final TaskListBean task = tasks.get(position);
    taskViewHolder.titleView.setText(task.getTitle());
    // For example, credits "0" and coins "20" give "+20" with the coin label and coin icon, while
    // credits "5" gives "+5" with the credit label and icon.
    if ("0".equals(task.getCredits())) {
      taskViewHolder.rewardView.setText("+" + task.getCoins() + "呐样币");
      taskViewHolder.iconView.setText(context.getResources().getString(R.string.tencent_icon_jinbihuobi));
    } else {
      taskViewHolder.rewardView.setText("+" + task.getCredits() + "积分");
      taskViewHolder.iconView.setText(context.getResources().getString(R.string.tencent_icon_jifenduihuan));
    }
    // getComplete, and for completed tasks getGet_ids, must be non-null, because equals is called
    // on them.
    if(task.getComplete().equals("1")){//任务完成

      taskViewHolder.iconView.setEnabled(false);
      taskViewHolder.rewardView.setEnabled(false);

      if(task.getGet_ids().equals("0")){//不需要领取奖励--隐藏领取TextView，标题和内容均为不可点击状态
        taskViewHolder.claimView.setVisibility(View.GONE);
        taskViewHolder.titleView.setEnabled(false);
      }else{//需要领取奖励

        taskViewHolder.titleView.setEnabled(true);

        if ("0".equals(task.getCredits())) {
          taskViewHolder.claimView.setText("领取+" + task.getCoins() + "呐样币");
        } else {
          taskViewHolder.claimView.setText("领取+" + task.getCredits() + "积分");
        }
        taskViewHolder.claimView.setVisibility(View.VISIBLE);

        // A new listener is made on each bind, capturing this row's task and position.
        taskViewHolder.claimView.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            // Hides the button before the result arrives so it cannot be tapped again while the
            // request is pending.
            taskViewHolder.claimView.setVisibility(View.GONE);

            taskViewHolder.iconView.setEnabled(false);
            taskViewHolder.rewardView.setEnabled(false);

            // get_ids is parsed as the award id, so it must be a decimal int.
            claimAward(Integer.parseInt(task.getGet_ids()),position);
          }
        });
        //已领取过奖励的位置隐藏领取按钮
        for(String id:claimedIds){
          // Compares as strings: position 2 matches the entry "2".
          if(id.equals(""+position)){
            taskViewHolder.claimView.setVisibility(View.GONE);
          }
        }
      }
    }else{//未完成
      // An incomplete task shows everything enabled and no claim button.
      taskViewHolder.iconView.setEnabled(true);
      taskViewHolder.titleView.setEnabled(true);
      taskViewHolder.rewardView.setEnabled(true);
      taskViewHolder.claimView.setVisibility(View.GONE);
    }
  }

  @Override
  public int getItemCount() {
    return tasks == null ? 0 : tasks.size();
  }

  /**
   * The new items are copied into the list given to the constructor. That list must be non-null
   * and mutable. Claimed rows are counted by position, so they are forgotten with the old list.
   */
  public void setTasks(List<TaskListBean> tasks){
    claimedIds.clear();
    // Resetting the selection ensures that a first claim in the new list is recorded even when it
    // sits at the same position as the last one.
    selectedPosition = -1;
    this.tasks.clear();
    this.tasks.addAll(tasks);
    notifyDataSetChanged();
  }

  public class TaskViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
    public TextView titleView;
    public TextView rewardView;
    public TextView claimView;
    public IconTextView iconView;

    public TaskViewHolder(View itemView) {
      super(itemView);
      iconView = itemView.findViewById(R.id.itv_icon);
      titleView = itemView.findViewById(R.id.tv_title);
      rewardView = itemView.findViewById(R.id.tv_reward);
      claimView = itemView.findViewById(R.id.tv_claim);
      itemView.setOnClickListener(this);
      itemView.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
      if (itemClickListener != null) {
        // The position is looked up at click time and is RecyclerView.NO_POSITION (-1) when the
        // view has no adapter position.
        int position = recyclerView.getChildAdapterPosition(v);
        itemClickListener.onItemClick(v, position);
      }
    }

    @Override
    public boolean onLongClick(View v) {
      if (itemClickListener != null) {
        int position = recyclerView.getChildAdapterPosition(v);
        // The listener's return value decides whether the long press is consumed.
        return itemClickListener.onItemLongClick(v, position);
      }
      return false;
    }
  }


  /**
   * Requests award aid for row pos. On success, the row is recorded as claimed and the reward is
   * shown in a toast. On error the message is shown and the row's claim button comes back.
   */
  public void claimAward(final int aid, final int pos) {
    RetrofitClient.getAPIService().getTaskAward(aid).enqueue(new HttpCallback<BaseResponse<TaskAwardBean>>() {
      @Override
      public void onSuccess(Call<BaseResponse<TaskAwardBean>> call, BaseResponse<TaskAwardBean> response) {

        // A second success for the same position as the last recorded one is not added again.
        if(selectedPosition!=pos){
          selectedPosition = pos;
          claimedIds.add(""+selectedPosition);//将已领取的当前任务的pos记录起来
          notifyDataSetChanged();
        }

        // Assumes getData() is non-null.
        String credits = response.getData().getCredits();
        String coins = response.getData().getCoins();
        if ("0".equals(credits)) {
          Toast.makeText(context, "呐样币+" + coins, Toast.LENGTH_SHORT).show();
        } else {
          Toast.makeText(context, "积分+" + credits, Toast.LENGTH_SHORT).show();
        }
      }

      @Override
      public void onError(int code, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        // The rebind runs without recording pos, so the claim button shows again.
        notifyDataSetChanged();
      }
    });
  }

  public interface OnTaskItemClickListener {

    public void onItemClick(View v, int pos);

    public boolean onItemLongClick(View v, int pos);
  }

  @Override
  public long getItemId(int i) {
    // Uses the row position as the item id.
    return i;
  }
}
