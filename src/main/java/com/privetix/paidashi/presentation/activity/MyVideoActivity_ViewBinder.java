/*
 * Lets ButterKnife bind MyVideoActivity by constructing its typed binding for the list,
 * pull-to-refresh and empty-state views.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyVideoActivity_ViewBinder implements ViewBinder<MyVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, MyVideoActivity target, Object source) {
    return new MyVideoActivity_ViewBinding<>(target, finder, source);
  }
}
