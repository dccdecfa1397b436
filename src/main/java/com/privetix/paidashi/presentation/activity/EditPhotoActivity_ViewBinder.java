/*
 * Hands out bindings for the photo-editing screen, and each call returns a new binding that can be
 * unbound once.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditPhotoActivity_ViewBinder implements ViewBinder<EditPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, EditPhotoActivity target, Object source) {
    return new EditPhotoActivity_ViewBinding<>(target, finder, source);
  }
}
