/*
 * Butter Knife entry point that binds a GuidelineActivity by creating a
 * GuidelineActivity_ViewBinding, whose unbind later undoes the binding.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GuidelineActivity_ViewBinder implements ViewBinder<GuidelineActivity> {
  @Override
  public Unbinder bind(Finder finder, final GuidelineActivity target, Object source) {
    return new GuidelineActivity_ViewBinding<>(target, finder, source);
  }
}
