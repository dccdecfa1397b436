/*
 * Creates a GameSearchActivity_ViewBinding for the given target and source; that object performs
 * the view lookups and the later unbind.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GameSearchActivity_ViewBinder implements ViewBinder<GameSearchActivity> {
  @Override
  public Unbinder bind(Finder finder, GameSearchActivity target, Object source) {
    return new GameSearchActivity_ViewBinding(target, finder, source);
  }
}
