/*
 * Binds twenty-four views of LookExerciseFragment from its layout. These are three filter rows for
 * range, result and time, each with a label, an icon and a row layout. The rest are a title, info
 * text, a WebView in a scroll view, previous and next buttons around a progress label, a
 * blank-state view and four dividers. Every lookup is required, so the first missing or mistyped
 * id throws and the later fields stay unassigned. unbind nulls all of them and refuses to run
 * twice.
 */
package com.valrira.chpc.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.R;
import com.valrira.chpc.view.IconTextView;

import butterknife.internal.Utils;

public class LookExerciseFragment_ViewBinding implements Unbinder {
    private LookExerciseFragment target;

    public LookExerciseFragment_ViewBinding(LookExerciseFragment target, View source) {
        this.target = target;

        // Each of the three filter rows is bound as a TextView label, an IconTextView icon and a
        // RelativeLayout container, in that order.
        target.tvExerciseRange = Utils.findRequiredViewAsType(source, R.id.tv_exercise_range, "field 'tvExerciseRange'", TextView.class);
        target.iconExerciseRange = Utils.findRequiredViewAsType(source, R.id.icon_exercise_range, "field 'iconExerciseRange'", IconTextView.class);
        target.layoutExerciseRange = Utils.findRequiredViewAsType(source, R.id.layout_exercise_range, "field 'layoutExerciseRange'", RelativeLayout.class);
        target.tvExerciseResult = Utils.findRequiredViewAsType(source, R.id.tv_exercise_result, "field 'tvExerciseResult'", TextView.class);
        target.iconExerciseResult = Utils.findRequiredViewAsType(source, R.id.icon_exercise_result, "field 'iconExerciseResult'", IconTextView.class);
        target.layoutExerciseResult = Utils.findRequiredViewAsType(source, R.id.layout_exercise_result, "field 'layoutExerciseResult'", RelativeLayout.class);
        target.tvExerciseTime = Utils.findRequiredViewAsType(source, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);
        target.iconExerciseTime = Utils.findRequiredViewAsType(source, R.id.icon_exercise_time, "field 'iconExerciseTime'", IconTextView.class);
        target.layoutExerciseTime = Utils.findRequiredViewAsType(source, R.id.layout_exercise_time, "field 'layoutExerciseTime'", RelativeLayout.class);
        // The container holding the three filter rows.
        target.layoutRangeChose = Utils.findRequiredViewAsType(source, R.id.layout_range_chose, "field 'layoutRangeChose'", LinearLayout.class);
        // The dividers use findRequiredView with no type argument because the fields only need a
        // plain View; they still throw if the id is missing.
        target.viewDivider4 = Utils.findRequiredView(source, R.id.view_divider_4, "field 'viewDivider4'");
        target.viewDivider1 = Utils.findRequiredView(source, R.id.view_divider_1, "field 'viewDivider1'");
        target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.viewDivider2 = Utils.findRequiredView(source, R.id.view_divider_2, "field 'viewDivider2'");
        target.tvExerciseInfo = Utils.findRequiredViewAsType(source, R.id.tv_exercise_info, "field 'tvExerciseInfo'", TextView.class);
        // The WebView content and the ScrollView are separate fields, both looked up from the same
        // root.
        target.webviewContent = Utils.findRequiredViewAsType(source, R.id.webview_content, "field 'webviewContent'", WebView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.viewDivider3 = Utils.findRequiredView(source, R.id.view_divider_3, "field 'viewDivider3'");
        // The previous and next buttons are bound on either side of the progress label, inside
        // layoutButton.
        target.btnLast = Utils.findRequiredViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
        target.tvExerciseProgress = Utils.findRequiredViewAsType(source, R.id.tv_exercise_progress, "field 'tvExerciseProgress'", TextView.class);
        target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.layoutButton = Utils.findRequiredViewAsType(source, R.id.layout_button, "field 'layoutButton'", RelativeLayout.class);
        // The blank-state text and its FrameLayout are bound together.
        target.tvBlank = Utils.findRequiredViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.layoutBlank = Utils.findRequiredViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        LookExerciseFragment target = this.target;
        // Clearing target first makes any later unbind call fail at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field bound in the constructor is nulled here, so the fragment releases the whole
        // view tree.
        target.tvExerciseRange = null;
        target.iconExerciseRange = null;
        target.layoutExerciseRange = null;
        target.tvExerciseResult = null;
        target.iconExerciseResult = null;
        target.layoutExerciseResult = null;
        target.tvExerciseTime = null;
        target.iconExerciseTime = null;
        target.layoutExerciseTime = null;
        target.layoutRangeChose = null;
        target.viewDivider4 = null;
        target.viewDivider1 = null;
        target.tvVideoTitle = null;
        target.viewDivider2 = null;
        target.tvExerciseInfo = null;
        target.webviewContent = null;
        target.scrollView = null;
        target.viewDivider3 = null;
        target.btnLast = null;
        target.tvExerciseProgress = null;
        target.btnNext = null;
        target.layoutButton = null;
        target.tvBlank = null;
        target.layoutBlank = null;
    }
}
