/*
 * Shows the user's credit totals and a breakdown by source. initData creates empty parallel value
 * and label lists, gives them to CreditListAdapter and calls loadCredits. loadCredits fills the
 * three total fields and refills the lists from the response. The top bar's right button opens
 * CriditsDetailActivity.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.valrira.chpc.R;
import com.valrira.chpc.adapter.CreditListAdapter;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.MyCreditsBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.TopBar;

import statusbar.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class MyCreditsActivity extends BaseActivity {
  public TopBar topbar;

  public ListView creditListView;

  public TextView tvMyCredits;
  public TextView tvAddCredits;
  public TextView tvConsumeCredits;

  /**
   * values and labels are parallel: index i of one always belongs with index i of the other.
   */
  public List<Integer> values;
  public List<String> labels;
  public CreditListAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_my_credits;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Fills the view fields through MyCreditsActivity_ViewBinding, using the activity's decor view
    // as the source.
    ButterKnife.bind(this);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void setListener() {
    topbar.setRightOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            Intent intent = new Intent(mContext, CriditsDetailActivity.class);
            startActivity(intent);
          }
        });
  }

  @Override
  public void initData() {
    values = new ArrayList<>();
    labels = new ArrayList<>();
    adapter = new CreditListAdapter(this, values, labels);
    creditListView.setAdapter(adapter);
    loadCredits();
  }

  @Override
  public void initView() {
    // Tints the status bar with the credits colour resource.
    StatusBarUtils.setColor(this, ContextCompat.getColor(mContext, R.color.credits_status));
  }

  public final void loadCredits() {
    apiService.getMyCreditsData().enqueue(new HttpCallback<BaseResponse<MyCreditsBean>>() {
        @Override
        public void onSuccess(Call<BaseResponse<MyCreditsBean>> call,
                BaseResponse<MyCreditsBean> response) {
          // Cleared in place because the adapter holds these same lists, so old and new rows never
          // mix.
          values.clear();
          labels.clear();
          MyCreditsBean creditsData = response.getData();
          tvMyCredits.setText(String.valueOf(creditsData.getTotal()));
          tvAddCredits.setText(String.valueOf(creditsData.getGet()));
          tvConsumeCredits.setText(String.valueOf(creditsData.getExpend()));

          int task = creditsData.getTask(); // 完成任务所得学分
          int question = creditsData.getQuestion(); // 提问所得学分
          int lottery = creditsData.getLottery(); // 抽奖所得学分
          int refund = creditsData.getRefund(); //返还学分
          int exercises = creditsData.getExercises(); // 做题所得学分
          int dolottery = creditsData.getDolottery();
          int redeem = creditsData.getRedeem(); //学分兑换积分
          // credit_sources needs at least seven entries, one for each source in the order below:
          // index 0 goes with task and index 6 with redeem.
          String[] labelStrings = getResources().getStringArray(R.array.credit_sources);
          // Only non-zero sources are listed, negatives included; for example task 5, question 0,
          // lottery 3 and all others 0 give values [5, 3] and labels [entry 0, entry 2].
          if (task != 0) {
            values.add(task);
            labels.add(labelStrings[0]);
          }
          if (question != 0) {
            values.add(question);
            labels.add(labelStrings[1]);
          }
          if (lottery != 0) {
            values.add(lottery);
            labels.add(labelStrings[2]);
          }
          if (refund != 0) {
            values.add(refund);
            labels.add(labelStrings[3]);
          }
          if (exercises != 0) {
            values.add(exercises);
            labels.add(labelStrings[4]);
          }
          if (dolottery != 0) {
            values.add(dolottery);
            labels.add(labelStrings[5]);
          }
          if (redeem != 0) {
            values.add(redeem);
            labels.add(labelStrings[6]);
          }
          adapter.setCredits(values, labels);
        }

        // On failure the totals and the breakdown keep what they showed before.
        @Override
        public void onError(int code, String msg) {
        }
    });
  }
}
