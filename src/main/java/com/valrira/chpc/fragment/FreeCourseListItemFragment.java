/*
 * Fragment holding a RecyclerView field that its view binding fills.
 */
package com.valrira.chpc.fragment;

import android.support.v7.widget.RecyclerView;

import base.BaseFragment;

public class FreeCourseListItemFragment extends BaseFragment {

    public RecyclerView rvFreeCourse;
}
