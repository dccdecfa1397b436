/*
 * ButterKnife entry for ActivitiesFragment: bind builds an ActivitiesFragment_ViewBinding over
 * source and returns it as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class ActivitiesFragment_ViewBinder implements ViewBinder<ActivitiesFragment> {
  @Override public Unbinder bind(Finder finder, ActivitiesFragment target, Object source) {
    return new com.privetix.paidashi.presentation.fragment.ActivitiesFragment_ViewBinding<>(target, finder, source);
  }
}
