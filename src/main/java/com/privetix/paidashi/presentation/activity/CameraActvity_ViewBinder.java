/*
 * Butter Knife binder: bind passes target, finder and source to CameraActvity_ViewBinding and
 * returns it as the Unbinder.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CameraActvity_ViewBinder implements ViewBinder<CameraActvity> {
  @Override
  public Unbinder bind(Finder finder, CameraActvity target, Object source) {
    return new CameraActvity_ViewBinding<>(target, finder, source);
  }
}
