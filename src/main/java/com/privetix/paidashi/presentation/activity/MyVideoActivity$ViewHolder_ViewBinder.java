/*
 * Lets ButterKnife bind a video ViewHolder by constructing the binding that fills its thumbnail
 * and title views.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyVideoActivity$ViewHolder_ViewBinder implements ViewBinder<MyVideoActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyVideoActivity.ViewHolder target, Object source) {
    return new MyVideoActivity$ViewHolder_ViewBinding(target, finder, source);
  }
}
