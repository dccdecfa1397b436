/*
 * Gives ButterKnife a factory for FootHolder: bind builds a
 * MyVideoActivity$FootHolder_ViewBinding, which fills the holder's three view fields.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyVideoActivity$FootHolder_ViewBinder implements ViewBinder<MyVideoActivity.FootHolder> {
  @Override
  public Unbinder bind(Finder finder, MyVideoActivity.FootHolder target, Object source) {
    return new MyVideoActivity$FootHolder_ViewBinding(target, finder, source);
  }
}
