/*
 * ButterKnife calls this factory for PopupProgress, and it creates the binding that fills the view
 * fields.
 */
package com.privetix.paidashi.presentation.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PopupProgress_ViewBinder implements ViewBinder<PopupProgress> {
  @Override
  public Unbinder bind(Finder finder, PopupProgress target, Object source) {
    return new PopupProgress_ViewBinding<>(target, finder, source);
  }
}
