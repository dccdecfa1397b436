/*
 * Lets ButterKnife bind NonGameIDSelectActivity by constructing its typed binding for that
 * activity's views.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NonGameIDSelectActivity_ViewBinder implements ViewBinder<NonGameIDSelectActivity> {
  @Override
  public Unbinder bind(Finder finder, NonGameIDSelectActivity target, Object source) {
    return new NonGameIDSelectActivity_ViewBinding<>(target, finder, source);
  }
}
