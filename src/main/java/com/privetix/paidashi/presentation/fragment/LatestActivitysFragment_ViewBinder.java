/*
 * Connects LatestActivitysFragment to its view binding, so the binding library can fill the
 * fragment's view fields from a root view.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LatestActivitysFragment_ViewBinder implements ViewBinder<LatestActivitysFragment> {

  /**
   * Each call creates a fresh binding that does every lookup at once.
   */
  @Override public Unbinder bind(Finder finder, LatestActivitysFragment target, Object source) {
    return new LatestActivitysFragment_ViewBinding<>(target, finder, source);
  }
}
