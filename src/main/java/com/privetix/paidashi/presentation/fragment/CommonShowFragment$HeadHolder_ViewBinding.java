/*
 * Sets a HeadHolder's timeLabel from the required TextView with that id in the source, throwing if
 * it is absent, and clears it on unbind. A second unbind throws because target is already null.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class CommonShowFragment$HeadHolder_ViewBinding implements Unbinder {
  private CommonShowFragment.HeadHolder target;

  public CommonShowFragment$HeadHolder_ViewBinding(CommonShowFragment.HeadHolder target,
      Finder finder, Object source) {
    this.target = target;

    target.timeLabel = finder.findRequiredViewAsType(source, R.id.timeLabel, "field 'timeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonShowFragment.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeLabel = null;

    this.target = null;
  }
}
