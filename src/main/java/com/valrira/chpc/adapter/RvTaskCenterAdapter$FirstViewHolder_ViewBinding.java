/*
 * Looks up the title TextView of a level 1 task row by its id and stores it in the holder's
 * tvTitle field; the lookup fails if that view is missing or of another type.
 */
package com.valrira.chpc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.valrira.chpc.R;

public class RvTaskCenterAdapter$FirstViewHolder_ViewBinding implements Unbinder {
  public RvTaskCenterAdapter$FirstViewHolder_ViewBinding(RvTaskCenterAdapter.FirstViewHolder target,
      View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_first_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
  }
}
