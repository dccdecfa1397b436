/*
 * Hands ButterKnife a new CommonShowFragment$HeadHolder_ViewBinding, which sets the holder's time
 * label at once and later clears it as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonShowFragment$HeadHolder_ViewBinder
    implements ViewBinder<CommonShowFragment.HeadHolder> {
  @Override
  public Unbinder bind(Finder finder, CommonShowFragment.HeadHolder target, Object source) {
    return new CommonShowFragment$HeadHolder_ViewBinding(target, finder, source);
  }
}
