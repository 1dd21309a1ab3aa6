/*
 * Looks up the RecyclerView rv_free_course in the given root view and stores it in
 * FreeCourseListItemFragment.rvFreeCourse. unbind nulls both that field and the stored target, so
 * the fragment no longer holds the old view.
 */
package com.valrira.chpc.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class FreeCourseListItemFragment_ViewBinding implements Unbinder {
    private FreeCourseListItemFragment target;

    public FreeCourseListItemFragment_ViewBinding(FreeCourseListItemFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException if the layout has no view with this id or it is not a
        // RecyclerView.
        target.rvFreeCourse = Utils.findRequiredViewAsType(source, R.id.rv_free_course, "field 'rvFreeCourse'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        FreeCourseListItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFreeCourse = null;
    }
}
