/*
 * Hands each ToolVoicePM target to a new ToolVoicePM_ViewBinding, whose returned Unbinder releases
 * the dub button binding.
 */
package com.privetix.paidashi.presentation.storybar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToolVoicePM_ViewBinder implements ViewBinder<ToolVoicePM> {

  @Override
  public Unbinder bind(final Finder finder, final ToolVoicePM target, Object source) {
    return new ToolVoicePM_ViewBinding<>(target, finder, source);
  }
}
