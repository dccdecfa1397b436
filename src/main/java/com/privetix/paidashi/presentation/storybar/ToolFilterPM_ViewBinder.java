/*
 * Supplies Butter Knife's binder for ToolFilterPM: each bind call creates a
 * ToolFilterPM_ViewBinding for the given target and source.
 */
package com.privetix.paidashi.presentation.storybar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToolFilterPM_ViewBinder implements ViewBinder<ToolFilterPM> {
  @Override
  public Unbinder bind(Finder finder, ToolFilterPM target, Object source) {
    return new ToolFilterPM_ViewBinding<>(target, finder, source);
  }
}
