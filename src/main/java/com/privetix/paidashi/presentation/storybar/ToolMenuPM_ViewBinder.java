/*
 * Supplies Butter Knife's binder for ToolMenuPM: each bind call creates a ToolMenuPM_ViewBinding
 * that wires up the menu buttons.
 */
package com.privetix.paidashi.presentation.storybar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ToolMenuPM_ViewBinder implements ViewBinder<ToolMenuPM> {
  @Override
  public Unbinder bind(Finder finder, ToolMenuPM target, Object source) {
    return new ToolMenuPM_ViewBinding<>(target, finder, source);
  }
}
