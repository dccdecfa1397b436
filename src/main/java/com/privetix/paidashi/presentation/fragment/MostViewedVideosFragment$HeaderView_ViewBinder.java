/*
 * Lets ButterKnife bind a MostViewedVideosFragment.HeaderView: bind passes the finder, target and
 * source to a new HeaderView_ViewBinding, which assigns the views and is returned as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostViewedVideosFragment$HeaderView_ViewBinder implements ViewBinder<MostViewedVideosFragment.HeaderView> {
  @Override public Unbinder bind(Finder finder, MostViewedVideosFragment.HeaderView target,
      Object source) {
    return new MostViewedVideosFragment$HeaderView_ViewBinding<>(target, finder, source);
  }
}
