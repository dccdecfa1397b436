/*
 * Lets Butter Knife bind the activity's views and click handlers by creating the binding below and
 * returning it as the Unbinder.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SelectAlbumActivity_ViewBinder implements ViewBinder<SelectAlbumActivity> {
  @Override
  public Unbinder bind(Finder finder, SelectAlbumActivity target, Object source) {
    return new SelectAlbumActivity_ViewBinding<>(target, finder, source);
  }
}
