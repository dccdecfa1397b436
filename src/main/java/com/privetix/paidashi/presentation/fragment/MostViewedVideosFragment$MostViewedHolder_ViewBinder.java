/*
 * Lets ButterKnife bind a MostViewedVideosFragment.MostViewedHolder: bind passes finder, target
 * and source to a new MostViewedHolder_ViewBinding, which assigns the row's views and serves as
 * the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostViewedVideosFragment$MostViewedHolder_ViewBinder implements ViewBinder<MostViewedVideosFragment.MostViewedHolder> {
  @Override public Unbinder bind(Finder finder, MostViewedVideosFragment.MostViewedHolder target,
      Object source) {
    return new MostViewedVideosFragment$MostViewedHolder_ViewBinding<>(target, finder, source);
  }
}
