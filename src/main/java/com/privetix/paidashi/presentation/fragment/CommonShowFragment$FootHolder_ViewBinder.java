/*
 * Hands ButterKnife a new CommonShowFragment$FootHolder_ViewBinding, which fills the holder's
 * three view fields at once and later clears them as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonShowFragment$FootHolder_ViewBinder
    implements ViewBinder<CommonShowFragment.FootHolder> {
  @Override
  public Unbinder bind(Finder finder, CommonShowFragment.FootHolder target, Object source) {
    return new CommonShowFragment$FootHolder_ViewBinding(target, finder, source);
  }
}
