/*
 * Supplies ButterKnife with the binder for ImportPhotoActivity.ViewHolder: bind creates an
 * ImportPhotoActivity$ViewHolder_ViewBinding that looks up the holder's views in the given source.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportPhotoActivity$ViewHolder_ViewBinder implements ViewBinder<ImportPhotoActivity.ViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final ImportPhotoActivity.ViewHolder target, Object source) {
    return new ImportPhotoActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
