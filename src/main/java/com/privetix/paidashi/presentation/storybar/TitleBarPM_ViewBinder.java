/*
 * Factory ButterKnife uses to bind a TitleBarPM; it passes the target and view source to a new
 * TitleBarPM_ViewBinding.
 */
package com.privetix.paidashi.presentation.storybar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TitleBarPM_ViewBinder implements ViewBinder<TitleBarPM> {
  @Override
  public Unbinder bind(Finder finder, TitleBarPM target, Object source) {
    return new TitleBarPM_ViewBinding(target, finder, source);
  }
}
