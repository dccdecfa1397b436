/*
 * ButterKnife calls bind to attach a GameIDSelectActivity2rd's views; the returned binding has
 * already set the fields and is the Unbinder to call once later.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameIDSelectActivity2rd_ViewBinder implements ViewBinder<GameIDSelectActivity2rd> {
  @Override
  public Unbinder bind(Finder finder, GameIDSelectActivity2rd target, Object source) {
    return new GameIDSelectActivity2rd_ViewBinding<>(target, finder, source);
  }
}
