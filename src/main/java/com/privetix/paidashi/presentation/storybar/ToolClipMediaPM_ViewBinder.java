/*
 * Factory ButterKnife uses to bind a ToolClipMediaPM; it creates a ToolClipMediaPM_ViewBinding for
 * the target and view source.
 */
package com.privetix.paidashi.presentation.storybar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToolClipMediaPM_ViewBinder implements ViewBinder<ToolClipMediaPM> {
  @Override
  public Unbinder bind(Finder finder, ToolClipMediaPM target, Object source) {
    return new ToolClipMediaPM_ViewBinding(target, finder, source);
  }
}
