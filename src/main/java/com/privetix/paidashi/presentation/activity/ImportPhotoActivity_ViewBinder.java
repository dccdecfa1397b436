/*
 * Supplies ButterKnife with the binder for ImportPhotoActivity, creating an
 * ImportPhotoActivity_ViewBinding over the given source.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportPhotoActivity_ViewBinder implements ViewBinder<ImportPhotoActivity> {
  @Override
  public Unbinder bind(final Finder finder, final ImportPhotoActivity target, Object source) {
    return new ImportPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
