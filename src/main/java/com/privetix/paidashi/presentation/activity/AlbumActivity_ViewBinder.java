/*
 * Gives ButterKnife the binding for the album screen. Constructing it looks up the pull-to-refresh
 * grid and the empty-list label.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumActivity_ViewBinder implements ViewBinder<AlbumActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AlbumActivity target, Object source) {
    return new AlbumActivity_ViewBinding<>(target, finder, source);
  }
}
