package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class VideoFragment_ViewBinder implements ViewBinder<VideoFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoFragment target, Object source) {
    return new VideoFragment_ViewBinding<>(target, finder, source);
  }
}
