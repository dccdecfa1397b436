/*
 * Gives ButterKnife the binding for the new-album screen. Constructing it looks up the title field
 * and the OK and cancel buttons.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AlbumCreateActivity_ViewBinder implements ViewBinder<AlbumCreateActivity> {
  @Override
  public Unbinder bind(final Finder finder, final AlbumCreateActivity target, Object source) {
    return new AlbumCreateActivity_ViewBinding<>(target, finder, source);
  }
}
