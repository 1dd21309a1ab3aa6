package com.valrira.chpc.activity;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

/**
 * Fills MainActivity's four tab containers and viewRead from the given root view. unbind() clears
 * nothing, so the fields keep their views.
 */
public class MainActivity_ViewBinding implements Unbinder {


    public MainActivity_ViewBinding(MainActivity target, View source) {

        target.llHost = Utils.findOptionalViewAsType(source, 2131296850, "field 'llHost'", LinearLayout.class);

        target.llMyCourse = Utils.findOptionalViewAsType(source, 2131296858, "field 'llMyCourse'", LinearLayout.class);

        target.llOrbit = Utils.findOptionalViewAsType(source, 2131296862, "field 'llOrbit'", LinearLayout.class);

        target.llMine = Utils.findOptionalViewAsType(source, 2131296857, "field 'llMine'", LinearLayout.class);

        target.viewRead = source.findViewById(2131297547);
    }

    @Override
    public void unbind() {
    }
}
