/*
 * Assigns the container field from the layout by its id; the lookup throws if the view is missing
 * or is not a FrameLayout, and unbind leaves the field set.
 */
package com.valrira.chpc.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.valrira.chpc.R;

import butterknife.internal.Utils;

public class OneFragmentActivity_ViewBinding implements Unbinder {
  public OneFragmentActivity_ViewBinding(final OneFragmentActivity target, View source) {
    target.rlContainer = Utils.findRequiredViewAsType(source, R.id.rl_container, "field 'rlContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
  }
}
