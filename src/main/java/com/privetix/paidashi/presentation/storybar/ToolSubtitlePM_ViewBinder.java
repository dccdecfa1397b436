/*
 * Supplies Butter Knife's binder for ToolSubtitlePM: each bind call creates a
 * ToolSubtitlePM_ViewBinding for the given target and source.
 */
package com.privetix.paidashi.presentation.storybar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToolSubtitlePM_ViewBinder implements ViewBinder<ToolSubtitlePM> {
  @Override
  public Unbinder bind(Finder finder, ToolSubtitlePM target, Object source) {
    return new ToolSubtitlePM_ViewBinding<>(target, finder, source);
  }
}
