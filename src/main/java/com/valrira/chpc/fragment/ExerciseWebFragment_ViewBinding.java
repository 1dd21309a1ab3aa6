/*
 * Binds the WebView with id wv_exercise into ExerciseWebFragment.wvExercise when constructed, and
 * unbind releases it; each instance can be unbound only once.
 */
package com.valrira.chpc.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;

import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class ExerciseWebFragment_ViewBinding implements Unbinder {
    private ExerciseWebFragment target;

    public ExerciseWebFragment_ViewBinding(ExerciseWebFragment target, View source) {
        this.target = target;

        target.wvExercise = Utils.findRequiredViewAsType(source, R.id.wv_exercise, "field 'wvExercise'", WebView.class);
    }

    @Override
    public void unbind() {
        ExerciseWebFragment target = this.target;
        // A second unbind finds target already null and throws here, so the field is never cleared
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvExercise = null;
    }
}
