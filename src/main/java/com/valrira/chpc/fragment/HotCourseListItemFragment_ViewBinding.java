/*
 * Looks up the RecyclerView rv_hot_course in the given root and assigns it to
 * HotCourseListItemFragment.rvHotCourse. unbind clears that field and the stored target, and it
 * throws if called a second time.
 */
package com.valrira.chpc.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class HotCourseListItemFragment_ViewBinding implements Unbinder {
    private HotCourseListItemFragment target;

    public HotCourseListItemFragment_ViewBinding(HotCourseListItemFragment target, View source) {
        this.target = target;

        // Throws IllegalStateException when the id is absent or the view is not a RecyclerView.
        target.rvHotCourse = Utils.findRequiredViewAsType(source, R.id.rv_hot_course, "field 'rvHotCourse'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HotCourseListItemFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvHotCourse = null;
    }
}
