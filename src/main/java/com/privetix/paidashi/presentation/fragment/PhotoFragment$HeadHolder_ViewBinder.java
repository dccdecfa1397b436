/*
 * Butter Knife entry point for HeadHolder: bind creates a HeadHolder_ViewBinding, which finds the
 * views at once and is returned as the Unbinder that later releases them.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoFragment$HeadHolder_ViewBinder implements ViewBinder<PhotoFragment.HeadHolder> {
  @Override
  public Unbinder bind(Finder finder, PhotoFragment.HeadHolder target, Object source) {
    return new PhotoFragment$HeadHolder_ViewBinding(target, finder, source);
  }
}
