/*
 * Creates the binding that wires a HeadHolder's labels and click views, and returns it as the
 * Unbinder that later releases them.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoFragment$HeadHolder_ViewBinder implements ViewBinder<VideoFragment.HeadHolder> {
  @Override
  public Unbinder bind(Finder finder, VideoFragment.HeadHolder target, Object source) {
    return new VideoFragment$HeadHolder_ViewBinding(target, finder, source);
  }
}
