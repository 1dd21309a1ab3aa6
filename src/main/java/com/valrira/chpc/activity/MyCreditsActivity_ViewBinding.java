package com.valrira.chpc.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.valrira.chpc.view.TopBar;

import butterknife.internal.Utils;

/**
 * Fills MyCreditsActivity's views from the source; all are required. No listeners are set here, so
 * the top bar action comes from setListeners.
 */
public class MyCreditsActivity_ViewBinding implements Unbinder {
  public MyCreditsActivity_ViewBinding(final MyCreditsActivity target, View source) {
    target.tvMyCredits = Utils.findRequiredViewAsType(source, 2131297350, "field 'tvMyCredits'", TextView.class);
    target.creditListView = Utils.findRequiredViewAsType(source, 2131296894, "field 'creditListView'", ListView.class);
    target.topbar = Utils.findRequiredViewAsType(source, 2131297147, "field 'topbar'", TopBar.class);
    target.tvAddCredits = Utils.findRequiredViewAsType(source, 2131297162, "field 'tvAddCredits'", TextView.class);
    target.tvConsumeCredits = Utils.findRequiredViewAsType(source, 2131297214, "field 'tvConsumeCredits'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
