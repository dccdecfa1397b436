/*
 * Hands ButterKnife the binding for an album grid cell holder. Creating it fills the holder's
 * thumb and title views, and the returned Unbinder clears them.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumActivity$ViewHolder_ViewBinder implements ViewBinder<AlbumActivity.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final AlbumActivity.ViewHolder target,
      Object source) {
    return new AlbumActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
