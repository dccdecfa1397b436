/*
 * ButterKnife entry point for RootAppFragment: bind hands the target, finder and source to a new
 * RootAppFragment_ViewBinding, which does the lookups.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RootAppFragment_ViewBinder implements ViewBinder<RootAppFragment> {
  @Override
  public Unbinder bind(Finder finder, RootAppFragment target, Object source) {
    return new RootAppFragment_ViewBinding<>(target, finder, source);
  }
}
