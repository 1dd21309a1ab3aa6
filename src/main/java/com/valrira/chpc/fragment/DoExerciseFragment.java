/*
 * Loads a list of questions once, then pages through them in a web view. loadData stores the list
 * in questions and shows the first one. show(index) moves current, updates the progress text and
 * renders the page. The last and next buttons call it only inside the list's bounds, and the blank
 * layer covers the page whenever the list is empty or the load fails.
 */
package com.valrira.chpc.fragment;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.activity.ExerciseOnlineActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.QuestionBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.IconTextView;

import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;
import retrofit2.Call;

/**
 * The question bank's questions to do, one at a time with "last" and "next"; the info line starts
 * the online exercise, and the blank view shows when there are none.
 */
public class DoExerciseFragment extends BaseFragment {
    public TextView tvExerciseRange;
    public IconTextView iconExerciseRange;
    public RelativeLayout layoutExerciseRange;
    public TextView tvExerciseResult;
    public IconTextView iconExerciseResult;
    public RelativeLayout layoutExerciseResult;
    public TextView tvExerciseTime;
    public IconTextView iconExerciseTime;
    public RelativeLayout layoutExerciseTime;
    public LinearLayout layoutRangeChose;
    public View viewDivider4;
    public View viewDivider1;
    public TextView tvVideoTitle;
    public View viewDivider2;
    public TextView tvExerciseInfo;
    public WebView webviewContent;
    public ScrollView scrollView;
    public View viewDivider3;
    public Button btnLast;
    public TextView tvExerciseProgress;
    public Button btnNext;
    public RelativeLayout layoutButton;
    public TextView tvBlank;
    public FrameLayout layoutBlank;
    /**
     * Starts empty, so before an answer arrives the last and next buttons do nothing; each
     * successful load replaces it whole.
     */
    public List<QuestionBean> questions = new ArrayList<>();
    /**
     * Index of the question on screen; within this class only show sets it.
     */
    public int current;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_exercise, container, false);
    }

    @Override
    public void loadData() {
        apiService.getExerciseOnceDay().enqueue(new HttpCallback<BaseResponse<List<QuestionBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionBean>>> call, BaseResponse<List<QuestionBean>> response) {
                questions = response.getData();
                // The blank layer shows only for an empty list, and show(0) runs only when there
                // is a question at index 0.
                layoutBlank.setVisibility(questions.isEmpty() ? View.VISIBLE : View.GONE);
                if (!questions.isEmpty()) {
                    show(0);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed load also shows the blank layer, and questions keeps whatever it held
                // before.
                layoutBlank.setVisibility(View.VISIBLE);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** Shows the question at index. */
    public void show(int index) {
        current = index;
        // Progress is one-based: index 2 of 10 questions reads "3/10".
        tvExerciseProgress.setText((index + 1) + "/" + questions.size());
        // The page is built by ExerciseOnlineActivity.html with false as its second argument and
        // loaded as UTF-8 HTML with a null base URL.
        webviewContent.loadDataWithBaseURL(null, ExerciseOnlineActivity.html(questions.get(index), false), "text/html", "utf-8", null);
    }

    @Override
    public void setListener() {
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // At the first question a tap does nothing rather than wrapping around.
                if (current > 0) {
                    show(current - 1);
                }
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With 10 questions and current at 9, the check 10 < 10 fails, so the last
                // question stays put. With no questions, 1 < 0 fails too.
                if (current + 1 < questions.size()) {
                    show(current + 1);
                }
            }
        });
        tvExerciseInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the online exercise without passing any question or index.
                startActivity(new Intent(context, ExerciseOnlineActivity.class));
            }
        });
    }
}
