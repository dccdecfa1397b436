/*
 * Hands ButterKnife a new CommonShowFragment_ViewBinding, which binds the fragment's tip TextViews
 * and retry click and later undoes both.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CommonShowFragment_ViewBinder implements ViewBinder<CommonShowFragment> {
  @Override
  public Unbinder bind(Finder finder, CommonShowFragment target, Object source) {
    return new CommonShowFragment_ViewBinding<>(target, finder, source);
  }
}
