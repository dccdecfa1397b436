/*
 * Lets ButterKnife bind a HeadHolder by constructing the binding that fills its date label.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyVideoActivity$HeadHolder_ViewBinder implements ViewBinder<MyVideoActivity.HeadHolder> {
  @Override
  public Unbinder bind(Finder finder, MyVideoActivity.HeadHolder target, Object source) {
    return new MyVideoActivity$HeadHolder_ViewBinding(target, finder, source);
  }
}
