/*
 * Lets Butter Knife bind a PhotoFragment by creating a PhotoFragment_ViewBinding, whose unbind
 * later releases those views.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoFragment_ViewBinder implements ViewBinder<PhotoFragment> {
  @Override
  public Unbinder bind(Finder finder, PhotoFragment target, Object source) {
    return new PhotoFragment_ViewBinding<>(target, finder, source);
  }
}
