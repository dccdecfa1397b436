/*
 * Butter Knife view binder for SplashActivity. bind returns a SplashActivity_ViewBinding that
 * assigns tvVersion and can later clear it.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked") public final class SplashActivity_ViewBinder implements ViewBinder<com.privetix.paidashi.presentation.activity.SplashActivity> {
  @Override public Unbinder bind(Finder finder, com.privetix.paidashi.presentation.activity.SplashActivity target, Object source) {
    return new SplashActivity_ViewBinding<>(target, finder, source);
  }
}
