/*
 * Loads the same daily question list as the once-a-day screen and shows one question at a time in
 * a WebView as HTML built by html. The options are links with an "answer:" scheme, which the
 * WebViewClient intercepts to score the choice. current, answered and right carry the session
 * state. show resets the result panel for each question, and answer updates the counters and the
 * percentage text. Next advances until the last question and end closes the screen.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valrira.chpc.R;
import com.valrira.chpc.baseclass.BaseActivity;
import com.valrira.chpc.baseclass.BaseResponse;
import com.valrira.chpc.bean.QuestionBean;
import com.valrira.chpc.callback.HttpCallback;
import com.valrira.chpc.view.IconTextView;
import com.valrira.chpc.view.TopBar;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Online exercise over the day's questions: each question with its options as links; a chosen
 * option shows whether it was right, the share of right answers follows, "next" moves on and "end"
 * closes.
 */
public class ExerciseOnlineActivity extends BaseActivity {
    public TopBar tb;
    public IconTextView iconHard;
    public TextView tvHard;
    public IconTextView iconCridits;
    public TextView tvCredits;
    public IconTextView iconTime;
    public TextView tvTime;
    public IconTextView iconRightrate;
    public TextView tvCorrectDegree;
    public WebView webviewExercise;
    public Button btnEnd;
    public TextView tvCount;
    public Button btnNext;
    public ImageView ivMultiple;
    public TextView tvMultiple;
    public RelativeLayout rlMultiple;
    public RelativeLayout rlBuleBg;
    public ImageView ivAnswerResult;
    public TextView tvAnswerResult;
    public RelativeLayout rlAnswerResult;
    public List<QuestionBean> questions = new ArrayList<>();
    /**
     * Index into questions of the question on screen, set only by show.
     */
    public int current;
    /**
     * Number of answers given. It is the divisor of the percentage, so it is raised before the
     * division in answer.
     */
    public int answered;
    public int right;

    /** A question as a page: its text and its options, each a link "answer:X". */
    public static String html(QuestionBean q, boolean withAnswer) {
        // Builds the page by string concatenation, so question and option text are inserted into
        // the HTML as they are.
        QuestionBean.OptionsBean o = q.getOptions();
        String page = "<p>" + q.getQuestion() + "</p>";
        // Always exactly four options, A to D, whatever the question holds.
        String[][] options = {{"A", o.getA()}, {"B", o.getB()}, {"C", o.getC()}, {"D", o.getD()}};
        for (String[] option : options) {
            // Each option becomes a link such as href="answer:B" with the text "B. " followed by
            // the option.
            page += "<p><a href=\"answer:" + option[0] + "\">" + option[0] + ". " + option[1] + "</a></p>";
        }
        // show always passes false, so the answer and description lines are appended only for
        // callers that ask for them.
        return withAnswer ? page + "<p>答案：" + q.getAnswer() + "</p><p>" + q.getDescription() + "</p>" : page;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exercise_online;
    }

    @Override
    public void initView() {
        webviewExercise.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only "answer:" links count, and only while the result panel is hidden, so each
                // shown question takes one answer until show hides the panel again.
                if (url.startsWith("answer:") && rlAnswerResult.getVisibility() != View.VISIBLE) {
                    // Seven is the length of "answer:", so "answer:B" yields "B".
                    answer(url.substring(7));
                }
                // Returning true for every URL keeps the WebView from navigating anywhere, answer
                // links or not.
                return true;
            }
        });
    }

    @Override
    public void initData() {
        apiService.getExerciseOnceDay().enqueue(new HttpCallback<BaseResponse<List<QuestionBean>>>() {
            @Override
            public void onSuccess(Call<BaseResponse<List<QuestionBean>>> call, BaseResponse<List<QuestionBean>> response) {
                questions = response.getData();
                // Starts at the first question. show(0) needs the list to hold at least one
                // question.
                show(0);
            }

            @Override
            public void onError(int code, String msg) {
                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void show(int index) {
        current = index;
        QuestionBean q = questions.get(index);
        tvCount.setText((index + 1) + "/" + questions.size());
        tvHard.setText(q.getHard());
        // Hiding the panel is what re-enables answering in the WebViewClient check.
        rlAnswerResult.setVisibility(View.GONE);
        // The page is loaded from a string with a null base URL, so it is not tied to any address.
        webviewExercise.loadDataWithBaseURL(null, html(q, false), "text/html", "utf-8", null);
    }

    public void answer(String choice) {
        QuestionBean q = questions.get(current);
        // An exact String.equals, so the link letter must match the stored answer exactly.
        boolean isRight = choice.equals(q.getAnswer());
        answered++;
        right += isRight ? 1 : 0;
        tvAnswerResult.setText(isRight ? "回答正确" : "回答错误，正确答案：" + q.getAnswer());
        rlAnswerResult.setVisibility(View.VISIBLE);
        // Integer arithmetic truncates. For example, 2 right of 3 gives 200 / 3 = 66, shown as
        // "66%".
        tvCorrectDegree.setText(right * 100 / answered + "%");
    }

    @Override
    public void setListener() {
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the last question a toast shows and the screen stays; only the end button
                // closes it.
                if (current + 1 < questions.size()) {
                    show(current + 1);
                } else {
                    Toast.makeText(mContext, "已是最后一题", Toast.LENGTH_SHORT).show();
                }
            }
        });
        btnEnd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
