/*
 * Binds ExerciseOnceDayActivity's views to its fields by id, looking up nineteen views inside the
 * given source view in a single pass in the constructor. Utils.findRequiredViewAsType finds each
 * view by id and casts it to the stated class. It throws with the quoted field description when
 * the view is missing or has another type, so a layout change that drops or retypes one of these
 * ids fails here, at binding time. The set includes the app's NoScrollViewPager and TopBar
 * alongside plain text, image, frame, linear and relative layout views, so the target's field
 * types have to match these classes. No click listeners are attached, and unbind leaves every
 * assigned field as it is.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.valrira.chpc.R;
import com.valrira.chpc.view.NoScrollViewPager;
import com.valrira.chpc.view.TopBar;

public class ExerciseOnceDayActivity_ViewBinding implements Unbinder {
  public ExerciseOnceDayActivity_ViewBinding(ExerciseOnceDayActivity target, View source) {
    target.vpExercise = Utils.findRequiredViewAsType(source, R.id.vp_exercise, "field 'vpExercise'", NoScrollViewPager.class);
    target.ivStateBg = Utils.findRequiredViewAsType(source, R.id.iv_state_bg, "field 'ivStateBg'", ImageView.class);
    target.tvLoadingCount = Utils.findRequiredViewAsType(source, R.id.tv_loading_count, "field 'tvLoadingCount'", TextView.class);
    target.tvContinueCount = Utils.findRequiredViewAsType(source, R.id.tv_continue_count, "field 'tvContinueCount'", TextView.class);
    target.tvContinue = Utils.findRequiredViewAsType(source, R.id.tv_continue, "field 'tvContinue'", TextView.class);
    target.rlContinue = Utils.findRequiredViewAsType(source, R.id.rl_continue, "field 'rlContinue'", RelativeLayout.class);
    target.fmState = Utils.findRequiredViewAsType(source, R.id.fm_state, "field 'fmState'", FrameLayout.class);
    target.tvStateDes = Utils.findRequiredViewAsType(source, R.id.tv_state_des, "field 'tvStateDes'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tvAddCounts = Utils.findRequiredViewAsType(source, R.id.tv_add_counts, "field 'tvAddCounts'", TextView.class);
    target.tvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'tvRank'", TextView.class);
    target.tvAddRanks = Utils.findRequiredViewAsType(source, R.id.tv_add_ranks, "field 'tvAddRanks'", TextView.class);
    target.tvCredits = Utils.findRequiredViewAsType(source, R.id.tv_credits, "field 'tvCredits'", TextView.class);
    target.tvAddCredits = Utils.findRequiredViewAsType(source, R.id.tv_add_credits, "field 'tvAddCredits'", TextView.class);
    target.llCounts = Utils.findRequiredViewAsType(source, R.id.ll_counts, "field 'llCounts'", LinearLayout.class);
    target.rlFirst = Utils.findRequiredViewAsType(source, R.id.rl_first, "field 'rlFirst'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.tvChoose = Utils.findRequiredViewAsType(source, R.id.tv_choose, "field 'tvChoose'", TextView.class);
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", TopBar.class);
  }

  @Override
  public void unbind() {
  }
}
