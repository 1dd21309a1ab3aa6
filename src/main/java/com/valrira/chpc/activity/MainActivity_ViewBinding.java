/*
 * Copies the four tab containers and the unread-dot view from the given root into MainActivity's
 * public fields; unbind() leaves them set.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.valrira.chpc.R;

public class MainActivity_ViewBinding implements Unbinder {


    public MainActivity_ViewBinding(MainActivity target, View source) {

        // The optional lookups leave a field null when the layout has no such id, instead of
        // failing.
        target.llHost = Utils.findOptionalViewAsType(source, R.id.ll_host, "field 'llHost'", LinearLayout.class);

        target.llMyCourse = Utils.findOptionalViewAsType(source, R.id.ll_my_course, "field 'llMyCourse'", LinearLayout.class);

        target.llOrbit = Utils.findOptionalViewAsType(source, R.id.ll_orbit, "field 'llOrbit'", LinearLayout.class);

        target.llMine = Utils.findOptionalViewAsType(source, R.id.ll_mine, "field 'llMine'", LinearLayout.class);

        target.viewRead = source.findViewById(R.id.view_read);
    }

    @Override
    public void unbind() {
    }
}
