/*
 * Answers ButterKnife's bind request for a ShareView with a new ShareView_ViewBinding built from
 * the target, finder and source.
 */
package com.privetix.paidashi.presentation.component;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ShareView_ViewBinder implements ViewBinder<ShareView> {
  @Override
  public Unbinder bind(Finder finder, ShareView target, Object source) {
    return new ShareView_ViewBinding<>(target, finder, source);
  }
}
