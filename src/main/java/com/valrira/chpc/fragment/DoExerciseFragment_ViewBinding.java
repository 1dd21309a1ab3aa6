/*
 * Binds the view fields of a DoExerciseFragment to views in its layout, all at once in the
 * constructor. Typed fields go through ButterKnife's optional lookup, which leaves a field null
 * when the id is absent and throws, naming the field, when the view has another class. The four
 * dividers use plain findViewById calls. The range, result and time selectors each come as three
 * views: a label, an icon and the enclosing layout. Nothing is kept beyond the assignments made to
 * target.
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

public class DoExerciseFragment_ViewBinding implements Unbinder {
    /**
     * source has to be the root of the inflated fragment layout, because ids are searched only
     * below it; views that sit in another hierarchy are not found, and their fields stay null.
     */
    public DoExerciseFragment_ViewBinding(DoExerciseFragment target, View source) {
        target.tvExerciseRange = Utils.findOptionalViewAsType(source, R.id.tv_exercise_range, "field 'tvExerciseRange'", TextView.class);
        target.iconExerciseRange = Utils.findOptionalViewAsType(source, R.id.icon_exercise_range, "field 'iconExerciseRange'", IconTextView.class);
        target.layoutExerciseRange = Utils.findOptionalViewAsType(source, R.id.layout_exercise_range, "field 'layoutExerciseRange'", RelativeLayout.class);
        target.tvExerciseResult = Utils.findOptionalViewAsType(source, R.id.tv_exercise_result, "field 'tvExerciseResult'", TextView.class);
        target.iconExerciseResult = Utils.findOptionalViewAsType(source, R.id.icon_exercise_result, "field 'iconExerciseResult'", IconTextView.class);
        target.layoutExerciseResult = Utils.findOptionalViewAsType(source, R.id.layout_exercise_result, "field 'layoutExerciseResult'", RelativeLayout.class);
        target.tvExerciseTime = Utils.findOptionalViewAsType(source, R.id.tv_exercise_time, "field 'tvExerciseTime'", TextView.class);
        target.iconExerciseTime = Utils.findOptionalViewAsType(source, R.id.icon_exercise_time, "field 'iconExerciseTime'", IconTextView.class);
        target.layoutExerciseTime = Utils.findOptionalViewAsType(source, R.id.layout_exercise_time, "field 'layoutExerciseTime'", RelativeLayout.class);
        // layoutRangeChose is bound as a LinearLayout, while the three selector layouts above are
        // RelativeLayouts; if the class in the layout file differs, the lookup throws.
        target.layoutRangeChose = Utils.findOptionalViewAsType(source, R.id.layout_range_chose, "field 'layoutRangeChose'", LinearLayout.class);
        // The divider fields are looked up with findViewById rather than findOptionalViewAsType,
        // so no type is named for them. Their field type must accept a plain View.
        target.viewDivider4 = source.findViewById(R.id.view_divider_4);
        // As with the other dividers, a missing id gives null here with no error, and no view
        // class is checked.
        target.viewDivider1 = source.findViewById(R.id.view_divider_1);
        target.tvVideoTitle = Utils.findOptionalViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
        target.viewDivider2 = source.findViewById(R.id.view_divider_2);
        target.tvExerciseInfo = Utils.findOptionalViewAsType(source, R.id.tv_exercise_info, "field 'tvExerciseInfo'", TextView.class);
        target.webviewContent = Utils.findOptionalViewAsType(source, R.id.webview_content, "field 'webviewContent'", WebView.class);
        target.scrollView = Utils.findOptionalViewAsType(source, R.id.scrollView, "field 'scrollView'", ScrollView.class);
        target.viewDivider3 = source.findViewById(R.id.view_divider_3);
        target.btnLast = Utils.findOptionalViewAsType(source, R.id.btn_last, "field 'btnLast'", Button.class);
        target.tvExerciseProgress = Utils.findOptionalViewAsType(source, R.id.tv_exercise_progress, "field 'tvExerciseProgress'", TextView.class);
        target.btnNext = Utils.findOptionalViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
        target.layoutButton = Utils.findOptionalViewAsType(source, R.id.layout_button, "field 'layoutButton'", RelativeLayout.class);
        target.tvBlank = Utils.findOptionalViewAsType(source, R.id.tv_blank, "field 'tvBlank'", TextView.class);
        target.layoutBlank = Utils.findOptionalViewAsType(source, R.id.layout_blank, "field 'layoutBlank'", FrameLayout.class);
    }

    /**
     * unbind clears no field, so the target keeps its views after this call.
     */
    @Override
    public void unbind() {
    }
}
