/*
 * Creates the binding that fills a HeaderView's view fields from a source and returns it as the
 * Unbinder that clears them again.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostLikedVideosFragment$HeaderView_ViewBinder implements ViewBinder<MostLikedVideosFragment.HeaderView> {
  @Override
  public Unbinder bind(Finder finder, MostLikedVideosFragment.HeaderView target,
      Object source) {
    return new MostLikedVideosFragment$HeaderView_ViewBinding<>(target, finder, source);
  }
}
