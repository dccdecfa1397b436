/*
 * Creates the binding that fills a ViewHolder's view fields from the source, and returns it as the
 * Unbinder that clears them again.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoFragment$ViewHolder_ViewBinder implements ViewBinder<VideoFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoFragment.ViewHolder target, Object source) {
    return new VideoFragment$ViewHolder_ViewBinding(target, finder, source);
  }
}
