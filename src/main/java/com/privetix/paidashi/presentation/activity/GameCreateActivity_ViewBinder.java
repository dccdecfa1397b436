/*
 * ButterKnife calls bind to attach a GameCreateActivity's views; the returned binding has already
 * set the fields and is the Unbinder to call once later.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameCreateActivity_ViewBinder implements ViewBinder<GameCreateActivity> {
  @Override
  public Unbinder bind(Finder finder, GameCreateActivity target, Object source) {
    return new GameCreateActivity_ViewBinding<>(target, finder, source);
  }
}
