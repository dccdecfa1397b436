/*
 * Creates the binding that fills a MostLikedVideoHolder's view fields from a source and returns it
 * as the Unbinder that clears them again.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MostLikedVideosFragment$MostLikedVideoHolder_ViewBinder implements ViewBinder<MostLikedVideosFragment.MostLikedVideoHolder> {
  @Override
  public Unbinder bind(Finder finder, MostLikedVideosFragment.MostLikedVideoHolder target,
      Object source) {
    return new MostLikedVideosFragment$MostLikedVideoHolder_ViewBinding<>(target, finder, source);
  }
}
