/*
 * Binds the activity's top bar and list view from the source view by id and type.
 * Utils.findRequiredViewAsType fails when a view is missing, and unbind does nothing.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;

import com.valrira.chpc.R;
import com.valrira.chpc.view.TopBar;

import butterknife.internal.Utils;

public class GradeSettingActivity_ViewBinding implements Unbinder {
    public GradeSettingActivity_ViewBinding(GradeSettingActivity target, View source) {
        target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", TopBar.class);
        target.listview = Utils.findRequiredViewAsType(source, R.id.gv_grade, "field 'listview'", ListView.class);
    }

    @Override
    public void unbind() {
    }
}
