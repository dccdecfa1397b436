/*
 * Binds a PhotoPreviewActivity by passing finder, target and source to
 * PhotoPreviewActivity_ViewBinding, which is returned as the Unbinder.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoPreviewActivity_ViewBinder implements ViewBinder<PhotoPreviewActivity> {
  @Override public Unbinder bind(Finder finder, final PhotoPreviewActivity target, Object source) {
    return new PhotoPreviewActivity_ViewBinding<>(target, finder, source);
  }
}
