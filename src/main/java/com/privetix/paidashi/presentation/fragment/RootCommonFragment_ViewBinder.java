/*
 * ButterKnife entry point for RootCommonFragment: bind returns a new
 * RootCommonFragment_ViewBinding for the target.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RootCommonFragment_ViewBinder implements ViewBinder<RootCommonFragment> {
  @Override
  public Unbinder bind(Finder finder, RootCommonFragment target, Object source) {
    return new RootCommonFragment_ViewBinding<>(target, finder, source);
  }
}
