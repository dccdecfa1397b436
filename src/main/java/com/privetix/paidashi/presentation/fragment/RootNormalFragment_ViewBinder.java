/*
 * ButterKnife entry point for RootNormalFragment: bind returns a new
 * RootNormalFragment_ViewBinding for the target.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RootNormalFragment_ViewBinder implements ViewBinder<RootNormalFragment> {
  @Override
  public Unbinder bind(Finder finder, RootNormalFragment target, Object source) {
    return new RootNormalFragment_ViewBinding<>(target, finder, source);
  }
}
