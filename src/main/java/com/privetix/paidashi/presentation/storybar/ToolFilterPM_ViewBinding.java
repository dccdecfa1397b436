/*
 * Binds ToolFilterPM's filter layout. The constructor finds the required filterLayout view in the
 * source as a SlidingLayout and stores it in mFilterLayout, and unbind clears that field again.
 */
package com.privetix.paidashi.presentation.storybar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.SlidingLayout;
import com.privetix.smartpixel.R;

public class ToolFilterPM_ViewBinding<T extends ToolFilterPM> implements Unbinder {
  protected T target;

  public ToolFilterPM_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mFilterLayout = finder.findRequiredViewAsType(source, R.id.filterLayout, "field 'mFilterLayout'", SlidingLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFilterLayout = null;

    this.target = null;
  }
}
