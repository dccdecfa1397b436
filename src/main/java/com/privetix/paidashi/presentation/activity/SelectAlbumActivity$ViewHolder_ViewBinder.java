/*
 * Gives Butter Knife an Unbinder for one album row holder by creating a binding that looks up the
 * row's views at once.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectAlbumActivity$ViewHolder_ViewBinder implements ViewBinder<SelectAlbumActivity.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SelectAlbumActivity.ViewHolder target, Object source) {
    return new SelectAlbumActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
