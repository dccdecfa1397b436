/*
 * Butter Knife entry point for a photo cell: bind creates a ViewHolder_ViewBinding, which finds
 * the views at once and is returned as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoFragment$ViewHolder_ViewBinder implements ViewBinder<PhotoFragment.ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PhotoFragment.ViewHolder target, Object source) {
    return new PhotoFragment$ViewHolder_ViewBinding(target, finder, source);
  }
}
