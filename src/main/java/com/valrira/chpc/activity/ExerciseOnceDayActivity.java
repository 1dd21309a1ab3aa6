/*
 * Loads the day's questions and builds one ExerciseWebFragment per question into a pager the user
 * moves through only with the continue control. questions and pages are filled in the same loop,
 * so a pager position indexes both lists. onAnswerResult marks a page answered: it compares the
 * answer with the question's stored one, bumps rightCount, shows the result panel and asks that
 * page to show the answer. The continue handler hides that panel again and refreshes the "n/total"
 * and right-answer counters through showCount.
 */
package com.valrira.chpc.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.QuestionBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.fragment.ExerciseWebFragment;
import com.valrira.chpc.view.NoScrollViewPager;
import com.valrira.chpc.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import app.adapter.FragmentTabsAdapter;
import retrofit2.Call;

/**
 * The daily exercise: one page per question of the day, moved on with "continue"; an answer shows
 * whether it was right and the page's result, "纠错" opens the page's feedback, and the bar's right
 * side opens the rules.
 */
public class ExerciseOnceDayActivity extends BaseActivity {
    public NoScrollViewPager vpExercise;
    public ImageView ivStateBg;
    public TextView tvLoadingCount;
    public TextView tvContinueCount;
    public TextView tvContinue;
    public RelativeLayout rlContinue;
    public FrameLayout fmState;
    public TextView tvStateDes;
    public TextView tvCount;
    public TextView tvAddCounts;
    public TextView tvRank;
    public TextView tvAddRanks;
    public TextView tvCredits;
    public TextView tvAddCredits;
    public LinearLayout llCounts;
    public RelativeLayout rlFirst;
    public RelativeLayout rlBottom;
    public TextView tvChoose;
    public TopBar topbar;
    /**
     * Replaced wholesale by the response data on success. Until then it is empty and nothing reads
     * it.
     */
    public List<QuestionBean> questions = new ArrayList<>();
    /**
     * Kept in step with questions: the page at index i was built from questions.get(i).
     */
    public List<Fragment> pages = new ArrayList<>();
    /**
     * Counts right answers across all of this activity's answer results and is only ever
     * increased.
     */
    public int rightCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_once_day;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        apiService.getExerciseOnceDay().enqueue(new HttpCallback<BaseResponse<List<QuestionBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionBean>>> call, BaseResponse<List<QuestionBean>> response) {
                // The list handed back is used directly as the question source for pages and
                // answer checks.
                questions = response.getData();
                String[] titles = new String[questions.size()];
                for (int i = 0; i < questions.size(); i++) {
                    ExerciseWebFragment page = new ExerciseWebFragment();
                    Bundle args = new Bundle();
                    // Each page gets its question and its own index, so the index it is built with
                    // matches its place in both lists.
                    args.putSerializable("exercise", questions.get(i));
                    args.putInt("position", i);
                    page.setArguments(args);
                    pages.add(page);
                    // Tab titles are one-based. For example, the third question gets "3".
                    titles[i] = String.valueOf(i + 1);
                }
                vpExercise.setAdapter(new FragmentTabsAdapter(getSupportFragmentManager(), pages, titles));
                // Shows the starting counters once the adapter is set, while the pager is still on
                // item 0.
                showCount();
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showCount() {
        // The current item is zero-based, so item 0 of 5 questions shows "1/5".
        tvCount.setText((vpExercise.getCurrentItem() + 1) + "/" + questions.size());
        tvContinueCount.setText("答对" + rightCount + "题");
    }

    @Override
    public void setListener() {
        rlContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moves on while another page exists and otherwise closes. For example, with 5
                // pages at item 4, 5 < 5 fails and the screen finishes.
                if (vpExercise.getCurrentItem() + 1 < pages.size()) {
                    vpExercise.setCurrentItem(vpExercise.getCurrentItem() + 1);
                    // The result panel belongs to the page just left, so it is hidden before the
                    // next page is shown.
                    fmState.setVisibility(View.GONE);
                    showCount();
                } else {
                    finish();
                }
            }
        });
        tvChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ExerciseWebFragment) pages.get(vpExercise.getCurrentItem())).showFeedBackDialog();
            }
        });
        topbar.setRightOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, ExerciseRuleActivity.class));
            }
        });
    }

    /** The page at position was answered: says whether the answer was right and shows the page's result. */
    public void onAnswerResult(int position, String answer) {
        // An exact, case-sensitive String.equals against the stored answer, so the strings must
        // match character for character.
        boolean right = answer.equals(questions.get(position).getAnswer());
        if (right) {
            rightCount++;
        }
        // On a wrong answer the message carries the correct answer appended to a fixed prefix.
        tvStateDes.setText(right ? "回答正确" : "回答错误，正确答案：" + questions.get(position).getAnswer());
        fmState.setVisibility(View.VISIBLE);
        // Refreshes both counters so the right-answer count includes this answer.
        showCount();
        ((ExerciseWebFragment) pages.get(position)).showStudentResult(answer, false);
    }
}
