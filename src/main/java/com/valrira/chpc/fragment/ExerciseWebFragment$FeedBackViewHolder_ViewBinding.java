/*
 * Binds the four views of the feedback dialog into an ExerciseWebFragment.FeedBackViewHolder.
 * ButterKnife.bind runs it when the holder is built from the shown dialog. Each lookup is optional
 * and leaves null for an absent id.
 */
package com.valrira.chpc.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class ExerciseWebFragment$FeedBackViewHolder_ViewBinding implements Unbinder {
    /**
     * source is the dialog's view tree, so the ids must come from the feedback layout.
     */
    public ExerciseWebFragment$FeedBackViewHolder_ViewBinding(ExerciseWebFragment.FeedBackViewHolder target, View source) {
        target.iconFeedbackClose = Utils.findOptionalViewAsType(source, R.id.icon_feedback_close, "field 'iconFeedbackClose'", TextView.class);
        target.rvQuestionType = Utils.findOptionalViewAsType(source, R.id.rv_question_type, "field 'rvQuestionType'", RecyclerView.class);
        target.editDesc = Utils.findOptionalViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
        target.tvSure = Utils.findOptionalViewAsType(source, R.id.tv_sure, "field 'tvSure'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
