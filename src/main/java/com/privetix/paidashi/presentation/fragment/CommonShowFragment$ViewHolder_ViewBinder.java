/*
 * Hands ButterKnife a new CommonShowFragment$ViewHolder_ViewBinding, which sets the video cell's
 * five view fields at once and later clears them as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonShowFragment$ViewHolder_ViewBinder
    implements ViewBinder<CommonShowFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CommonShowFragment.ViewHolder target, Object source) {
    return new CommonShowFragment$ViewHolder_ViewBinding(target, finder, source);
  }
}
