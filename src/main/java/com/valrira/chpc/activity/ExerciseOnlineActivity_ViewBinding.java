/*
 * Binds ExerciseOnlineActivity's views to its fields by id, looking up twenty views inside the
 * given source view in one pass in the constructor. Utils.findRequiredViewAsType finds each view
 * by id and casts it to the stated class, throwing with the quoted field description when the view
 * is missing or has another type. Because of that, a layout change that drops or retypes one of
 * these ids fails here, at binding time. The bound views include the app's TopBar and
 * IconTextView, a WebView, two buttons, and paired icon and text views. No listeners are set here,
 * so the activity has to attach its own click handling to btnEnd and btnNext.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;
import com.valrira.chpc.view.TopBar;

public class ExerciseOnlineActivity_ViewBinding implements Unbinder {
  public ExerciseOnlineActivity_ViewBinding(ExerciseOnlineActivity target, View source) {
    target.tb = Utils.findRequiredViewAsType(source, R.id.tb, "field 'tb'", TopBar.class);
    target.iconHard = Utils.findRequiredViewAsType(source, R.id.icon_hard, "field 'iconHard'", IconTextView.class);
    target.tvHard = Utils.findRequiredViewAsType(source, R.id.tv_hard, "field 'tvHard'", TextView.class);
    target.iconCridits = Utils.findRequiredViewAsType(source, R.id.icon_cridits, "field 'iconCridits'", IconTextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.iconTime = Utils.findRequiredViewAsType(source, R.id.icon_time, "field 'iconTime'", IconTextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.iconRightrate = Utils.findRequiredViewAsType(source, R.id.icon_rightrate, "field 'iconRightrate'", IconTextView.class);
    target.tvCorrectDegree = Utils.findRequiredViewAsType(source, R.id.tv_correctdegree, "field 'tvCorrectDegree'", TextView.class);
    // This is the only WebView in the set, and it is bound by id like the rest. Any settings or
    // content for it come from the activity.
    target.webviewExercise = Utils.findRequiredViewAsType(source, R.id.webview_exercise, "field 'webviewExercise'", WebView.class);
    target.btnEnd = Utils.findRequiredViewAsType(source, R.id.btn_end, "field 'btnEnd'", Button.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.ivMultiple = Utils.findRequiredViewAsType(source, R.id.iv_multiple, "field 'ivMultiple'", ImageView.class);
    target.tvMultiple = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'tvMultiple'", TextView.class);
    target.rlMultiple = Utils.findRequiredViewAsType(source, R.id.rl_multiple, "field 'rlMultiple'", RelativeLayout.class);
    target.rlBuleBg = Utils.findRequiredViewAsType(source, R.id.rl_buleBg, "field 'rlBuleBg'", RelativeLayout.class);
    target.ivAnswerResult = Utils.findRequiredViewAsType(source, R.id.iv_answer_result, "field 'ivAnswerResult'", ImageView.class);
    target.tvAnswerResult = Utils.findRequiredViewAsType(source, R.id.tv_answer_result, "field 'tvAnswerResult'", TextView.class);
    target.rlAnswerResult = Utils.findRequiredViewAsType(source, R.id.rl_answer_result, "field 'rlAnswerResult'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
