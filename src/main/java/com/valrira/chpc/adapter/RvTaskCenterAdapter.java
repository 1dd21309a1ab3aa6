/*
 * Binds task rows for a RecyclerView from one of two task lists and chooses among three row
 * layouts by each task's level. getItemCount and getItemViewType pick the backing list,
 * onCreateViewHolder inflates the layout for the row type, and onBindViewHolder fills it, handing
 * the action button to bindButton. bindButton gives the button a claim action that calls
 * requestReward, a navigation action that starts another activity, or no action at all.
 * requestReward marks the task as claimed in its list when the server replies with success, then
 * rebinds that row. Expandable rows report their toggles to an optional OnExpandListener, which
 * owns any further change to the data.
 */
package com.valrira.chpc.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.MainActivity;
import com.valrira.chpc.activity.OnlineRechargeActivity;
import com.valrira.chpc.activity.UserSettingActivity;
import com.valrira.chpc.activity.WebDisActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.SingleTaskMessage;
import com.valrira.chpc.bean.StandardTaskBean;
import com.valrira.chpc.bean.SuperCoinTaskBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.net.RetrofitClient;
import com.valrira.chpc.view.IconTextView;

import java.util.List;

import retrofit2.Call;

/**
 * Shows one of two task lists, standard tasks or super-coin tasks, as rows of three types chosen
 * by each task's level. In standard mode a non-empty standardTasks wins over superCoinTasks for
 * both row count and row type; otherwise the super-coin list backs them.
 */
public class RvTaskCenterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backs the rows in standard mode; setTasks swaps in the caller's list, and requestReward
     * edits entries of this list by position.
     */
    public List<StandardTaskBean> standardTasks;
    /**
     * Backs the rows when standard mode is off or the standard list is absent; requestReward edits
     * its entries by position when a claim is made with type 3.
     */
    public List<SuperCoinTaskBean> superCoinTasks;
    /**
     * Used for colors, drawables, strings and toasts, and as the starting point for every activity
     * launched from a button.
     */
    public Context context;
    /**
     * Starts true; setTasks changes it, and both the binding and bindButton read it to decide
     * which list a row and its claim belong to.
     */
    public boolean standardMode = true;

    public RvTaskCenterAdapter(List<StandardTaskBean> standardTasks, List<SuperCoinTaskBean> superCoinTasks,
                               Context context) {
        this.standardTasks = standardTasks;
        this.superCoinTasks = superCoinTasks;
        this.context = context;
    }

    /**
     * Maps a task's level to a row type: level 1 gives 1, level 2 gives 2, and any other level,
     * such as 0 or 5, gives 3. Example: in standard mode with levels [1, 2, 3, 3], positions 0 to
     * 3 give types 1, 2, 3, 3. With both lists absent it returns the base class value, but
     * getItemCount is then 0, so no row asks for a type.
     */
    @Override
    public int getItemViewType(int position) {
        if (standardMode && standardTasks != null && standardTasks.size() != 0) {
            if (standardTasks.get(position).getLevel() == 1) {
                return 1;
            } else if (standardTasks.get(position).getLevel() == 2) {
                return 2;
            } else {
                return 3;
            }
        } else if (superCoinTasks != null && superCoinTasks.size() != 0) {
            if (superCoinTasks.get(position).getLevel() == 1) {
                return 1;
            } else if (superCoinTasks.get(position).getLevel() == 2) {
                return 2;
            } else {
                return 3;
            }
        }
        return super.getItemViewType(position);
    }

    /**
     * Uses the same priority as getItemViewType and the binding, so all three agree on which list
     * backs the positions. A null list and an empty list are both treated as absent.
     */
    @Override
    public int getItemCount() {
        if (standardMode && standardTasks != null && standardTasks.size() != 0) {
            return standardTasks.size();
        } else if (superCoinTasks != null && superCoinTasks.size() != 0) {
            return superCoinTasks.size();
        } else {
            return 0;
        }
    }

    /**
     * A non-empty standard list becomes the held list and sets the mode flag; the caller may keep
     * changing that same list. A non-empty super-coin list replaces the
     * contents of the held list in place, so that held list must be non-null and mutable. When
     * both arguments are non-empty the mode ends as false, because the super-coin check runs
     * second. Null or empty arguments leave the data and mode unchanged, but every row is still
     * redrawn.
     */
    public void setTasks(List<StandardTaskBean> standardTasks, List<SuperCoinTaskBean> superCoinTasks) {

        if (standardTasks != null && standardTasks.size() != 0) {
            this.standardTasks = standardTasks;
            standardMode = true;
        }
        if (superCoinTasks != null && superCoinTasks.size() != 0) {
            this.superCoinTasks.clear();
            this.superCoinTasks.addAll(superCoinTasks);
            standardMode = false;
        }
        notifyDataSetChanged();
    }

    /**
     * Inflates one layout per row type without attaching it to the parent, since RecyclerView adds
     * the view itself; each holder's constructor then looks up its child views by id.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_first, parent, false);
            return new FirstViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_second, parent, false);
            return new SecondViewHolder(view);
        } else if (viewType == 3) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_task_third, parent, false);
            return new ThirdViewHolder(view);
        }
        return null;
    }

    /**
     * Recomputes the row type for the position and casts the holder to match, which relies on
     * RecyclerView handing back a holder that was created for that same type. Holders are reused
     * across rows, so each branch sets visibility, text and button state again instead of trusting
     * what an earlier task left there.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (getItemViewType(position) == 1) {
            FirstViewHolder firstViewHolder = (FirstViewHolder) holder;
            // The title is the only content of a level 1 row, and it comes from whichever list the
            // mode selects.
            if (standardMode) {
                StandardTaskBean standardTaskBean = standardTasks.get(position);
                firstViewHolder.tvTitle.setText(standardTaskBean.getTitle());
            } else {
                SuperCoinTaskBean superCoinTaskBean = superCoinTasks.get(position);
                firstViewHolder.tvTitle.setText(superCoinTaskBean.getTitle());
            }
        } else if (getItemViewType(position) == 2) {
            final SecondViewHolder secondViewHolder = (SecondViewHolder) holder;
            if (standardMode) {
                final StandardTaskBean standardTaskBean = standardTasks.get(position);
                secondViewHolder.tvTitle.setText(standardTaskBean.getTitle());
                // The coin icon is made visible and given the credits image before the description
                // check, so a holder that hid the icon for an earlier task shows it again.
                secondViewHolder.ivCoin.setVisibility(View.VISIBLE);
                secondViewHolder.ivCoin.setImageResource(R.drawable.ic_task_credits);
                // A null description hides the icon and clears the text. Otherwise credits win
                // over the description: credits of 5 show "+5", and null credits show the
                // description text.
                if (standardTaskBean.getDescription() != null) {
                    secondViewHolder.ivCoin.setVisibility(View.VISIBLE);
                    if (standardTaskBean.getCredits() != null) {
                        secondViewHolder.tvDesc.setText("+" + standardTaskBean.getCredits());
                    } else {
                        secondViewHolder.tvDesc.setText(standardTaskBean.getDescription());
                    }
                } else {
                    secondViewHolder.ivCoin.setVisibility(View.GONE);
                    secondViewHolder.tvDesc.setText("");
                }
                // Non-expandable rows get their button from bindButton. The white text color is
                // set here because an expandable row bound earlier into this holder leaves a
                // different text color, which bindButton does not reset.
                if (!standardTaskBean.getCanExpand()) {
                    secondViewHolder.itvBtn.setTextColor(ContextCompat.getColor(context, R.color.white));  //设置按钮文字颜色
                    // get_ids is passed twice, both as the claim flag and as the id sent with the
                    // reward request; every other call to bindButton does the same.
                    bindButton(2, holder, standardTaskBean.getComplete(), standardTaskBean.getGet_ids(), standardTaskBean.getJump(),
                            standardTaskBean.getGet_ids(), position);
                } else {
                    // The label is rebuilt from the stored expandFlag on every bind: 1 shows the
                    // fold string, 2 shows the expand string, and any other value shows a fixed
                    // fallback text.
                    if (standardTasks.get(position).getExpandFlag() == 1) {
                        secondViewHolder.itvBtn.setText(context.getResources().getString(R.string.task_fold));
                    } else if (standardTasks.get(position).getExpandFlag() == 2) {
                        secondViewHolder.itvBtn.setText(context.getResources().getString(R.string.task_expand));
                    } else {
                        secondViewHolder.itvBtn.setText("异常");
                    }
                    secondViewHolder.itvBtn.setTextColor(ContextCompat.getColor(context, R.color.task_btn_text));  //设置按钮文字颜色
                    secondViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_expand));
                    // The click toggles by comparing the button's current text with the fold
                    // string, not by reading expandFlag. It reports "noExpand" when leaving the
                    // fold label and "expand" otherwise. The adapter never writes expandFlag, so
                    // unless the listener updates it, the next bind restores the label from the
                    // old flag.
                    secondViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (secondViewHolder.itvBtn.getText().equals(context.getResources().getString(R.string.task_fold))) {
                                secondViewHolder.itvBtn.setText(context.getResources().getString(R.string.task_expand));
                                if (expandListener != null) {
                                    expandListener.onExpandChanged(position, "noExpand");
                                }
                            } else {
                                secondViewHolder.itvBtn.setText(context.getResources().getString(R.string.task_fold));
                                if (expandListener != null) {
                                    expandListener.onExpandChanged(position, "expand");
                                }
                            }
                        }
                    });
                }

            } else {
                // Super-coin rows use the coin image in place of the credits image, and they have
                // no expand button.
                final SuperCoinTaskBean superCoinTaskBean = superCoinTasks.get(position);
                secondViewHolder.tvTitle.setText(superCoinTaskBean.getTitle());
                secondViewHolder.ivCoin.setVisibility(View.VISIBLE);
                secondViewHolder.ivCoin.setImageResource(R.drawable.ic_task_coin);
                // Coins arrive as a string: "0" falls back to the description, and any other
                // value, such as "12", shows "+12".
                if (!superCoinTaskBean.getCoins().equals("0")) {
                    secondViewHolder.tvDesc.setText("+" + superCoinTaskBean.getCoins());
                } else {
                    secondViewHolder.tvDesc.setText(superCoinTaskBean.getDescription());
                }
                bindButton(2, holder, superCoinTaskBean.getComplete(), superCoinTaskBean.getGet_ids(), superCoinTaskBean.getJump(),
                        superCoinTaskBean.getGet_ids(), position);
            }

        } else {
            // Level 3 rows always read their task from standardTasks, whatever the mode.
            ThirdViewHolder thirdViewHolder = (ThirdViewHolder) holder;
            StandardTaskBean standardTaskBean = standardTasks.get(position);
            // Alternates the row background by indexFlag parity: 4 gives the even-row color and 3
            // gives white. A negative odd value such as -3 yields a remainder of -1, so it also
            // gets white.
            if (standardTaskBean.getIndexFlag() % 2 == 0) {
                thirdViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.task_row_even));
            } else {
                thirdViewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            }
            thirdViewHolder.tvTitle.setText(standardTaskBean.getTitle());
            thirdViewHolder.ivCoin.setVisibility(View.VISIBLE);
            // Credits always get a plus sign here, so 10 becomes "+10"; there is no description
            // fallback as there is for level 2 rows.
            thirdViewHolder.tvDesc.setText("+" + standardTaskBean.getCredits());
            bindButton(3, holder, standardTaskBean.getComplete(), standardTaskBean.getGet_ids(), standardTaskBean.getJump(),
                    standardTaskBean.getGet_ids(), position);
        }
    }


    /**
     * ButterKnife.bind fills tvTitle through the matching _ViewBinding class, so the level 1
     * layout must contain that view id.
     */
    public class FirstViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;

        public FirstViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of a level 2 row; itvBtn is the action button that both the binding and
     * bindButton change.
     */
    public class SecondViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivCoin;
        public TextView tvDesc;
        public IconTextView itvBtn;
        public View viewLine;

        public SecondViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds the views of a level 3 row, which bindButton reaches through itvBtn when called with
     * viewType 3.
     */
    public class ThirdViewHolder extends RecyclerView.ViewHolder {
        public TextView tvTitle;
        public ImageView ivCoin;
        public TextView tvDesc;
        public IconTextView itvBtn;

        public ThirdViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Sets the text, background and click listener of the action button of a level 2 or level 3
     * holder, and viewType must match the holder's class or the cast fails. A completed task
     * (complete 1) shows a claim button when getIds is non-zero, and a claimed button with no
     * action when it is 0. An incomplete task takes its label and target screen from jump. Every
     * branch sets or clears the listener, because a reused holder would otherwise keep the click
     * action of its previous task.
     */
    public final void bindButton(int viewType, RecyclerView.ViewHolder viewHolder, int complete, final int getIds,
                                 int jump, final int taskId, final int position) {
        if (viewType == 2) {
            SecondViewHolder secondViewHolder = (SecondViewHolder) viewHolder;
            if (complete == 1) {
                // complete 1 with getIds 0 is exactly the state requestReward writes on success,
                // so a freshly claimed row lands here when it is rebound.
                if (getIds == 0) {
                    secondViewHolder.itvBtn.setText("已领取");
                    secondViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_done));
                    secondViewHolder.itvBtn.setOnClickListener(null);
                } else {
                    secondViewHolder.itvBtn.setText("领取");
                    secondViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_claim));
                    // The type argument tells requestReward which list to update: 2 means
                    // standardTasks and 3 means superCoinTasks, chosen from the current mode.
                    if (standardMode) {
                        secondViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestReward(taskId, position, 2);
                            }
                        });
                    } else {
                        secondViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                requestReward(taskId, position, 3);
                            }
                        });
                    }
                }
            } else {
                // Jump codes 1 to 5 each open a screen; 0 and any unknown code show a waiting
                // label with no click action.
                switch (jump) {
                    case 1:
                        secondViewHolder.itvBtn.setText("去完善");
                        secondViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        secondViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, UserSettingActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        secondViewHolder.itvBtn.setText("去学习");
                        secondViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        secondViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MainActivity.class);
                                // MainActivity receives a tab index in the TabFragment extra: code
                                // 2 passes 1 and code 5 passes 0.
                                intent.putExtra("TabFragment", 1);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 3:
                        secondViewHolder.itvBtn.setText("去分享");
                        secondViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        secondViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WebDisActivity.class);
                                Bundle bundle = new Bundle();
                                // The page to open reaches WebDisActivity under the jump_url
                                // bundle key.
                                bundle.putString("jump_url", "https://activity.learning.example/shareRebates/#/");
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 4:
                        secondViewHolder.itvBtn.setText("去充值");
                        secondViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        secondViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, OnlineRechargeActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 5:
                        secondViewHolder.itvBtn.setText("去购买");
                        secondViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        secondViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("TabFragment", 0);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 0:
                    default:
                        secondViewHolder.itvBtn.setText("待完成");
                        secondViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_done));
                        secondViewHolder.itvBtn.setOnClickListener(null);
                        break;

                }
            }
        } else {
            // Level 3 buttons differ from level 2 buttons in two ways: a claim always updates
            // standardTasks with type 2, and jump code 6 adds one more navigation that opens the
            // same MainActivity tab as code 2.
            ThirdViewHolder thirdViewHolder = (ThirdViewHolder) viewHolder;
            if (complete == 1) {
                if (getIds == 0) {
                    thirdViewHolder.itvBtn.setText("已领取");
                    thirdViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_done));
                    thirdViewHolder.itvBtn.setOnClickListener(null);
                } else {
                    thirdViewHolder.itvBtn.setText("领取");
                    thirdViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_claim));
                    thirdViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            requestReward(taskId, position, 2);
                        }
                    });
                }
            } else {
                switch (jump) {
                    case 1:
                        thirdViewHolder.itvBtn.setText("去完善");
                        thirdViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        thirdViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, UserSettingActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 2:
                        thirdViewHolder.itvBtn.setText("去学习");
                        thirdViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        thirdViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("TabFragment", 1);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 3:
                        thirdViewHolder.itvBtn.setText("去分享");
                        thirdViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        thirdViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, WebDisActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("jump_url", "https://activity.learning.example/shareRebates/#/");
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 4:
                        thirdViewHolder.itvBtn.setText("去充值");
                        thirdViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        thirdViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, OnlineRechargeActivity.class);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 5:
                        thirdViewHolder.itvBtn.setText("去购买");
                        thirdViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        thirdViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("TabFragment", 0);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 6:
                        thirdViewHolder.itvBtn.setText("去评论");
                        thirdViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_go));
                        thirdViewHolder.itvBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MainActivity.class);
                                intent.putExtra("TabFragment", 1);
                                context.startActivity(intent);
                            }
                        });
                        break;
                    case 0:
                    default:
                        thirdViewHolder.itvBtn.setText("待完成");
                        thirdViewHolder.itvBtn.setBackground(ContextCompat.getDrawable(context, R.drawable.bg_task_done));
                        thirdViewHolder.itvBtn.setOnClickListener(null);
                        break;
                }
            }
        }
    }

    /**
     * 完成任务就会有超级币或者积分奖励
     */
    public final void requestReward(final int taskId, final int position, final int type) {
        // Sends taskId asynchronously and handles the reply in the callback, where the captured
        // position and type choose the entry to mark. On success the entry gets complete 1 and
        // get_ids 0, so the rebind from notifyItemChanged shows the claimed button with no
        // listener, and that row cannot request the reward again. On error only a toast appears,
        // which leaves the claim button active for a retry.
        RetrofitClient.getAPIService().getTaskMessage(taskId).enqueue(new HttpCallback<BaseResponse<SingleTaskMessage>>() {
            @Override
            public void onError(int code, String msg) {
                Toast.makeText(context, "出现异常，请重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(Call<BaseResponse<SingleTaskMessage>> call, BaseResponse<SingleTaskMessage> response) {
                if (type == 2) {
                    standardTasks.get(position).setGet_ids(0);
                    standardTasks.get(position).setComplete(1);
                    notifyItemChanged(position);
                } else {
                    superCoinTasks.get(position).setGet_ids(0);
                    superCoinTasks.get(position).setComplete(1);
                    notifyItemChanged(position);
                }
                // The toast reports a single reward. Credits of "0" mean the reward is in coins:
                // credits "0" with coins "8" shows the coin message with 8. Any other credits
                // value, including null, shows the credits message.
                String credits = response.getData().getCredits();
                String coins = response.getData().getCoins();
                if ("0".equals(credits)) {
                    Toast.makeText(context, "超级币+" + coins, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(context, "积分+" + credits, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Optional; with no listener set, expand buttons still flip their label, but nothing else
     * reacts.
     */
    public void setExpandListener(OnExpandListener expandListener) {
        this.expandListener = expandListener;
    }

    public OnExpandListener expandListener;

    /**
     * Receives the row position and the string "expand" or "noExpand" from the expand button's
     * click in onBindViewHolder.
     */
    public interface OnExpandListener {
        void onExpandChanged(int position, String isExpand); //点击展开按钮通知该接口需要实现的方法
    }

}
