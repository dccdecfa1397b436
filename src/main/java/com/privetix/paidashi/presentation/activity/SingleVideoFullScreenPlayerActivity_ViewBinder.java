/*
 * Butter Knife view binder for SingleVideoFullScreenPlayerActivity. bind returns a new
 * SingleVideoFullScreenPlayerActivity_ViewBinding, which assigns playerBox and later clears it
 * through unbind.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked") public final class SingleVideoFullScreenPlayerActivity_ViewBinder implements ViewBinder<com.privetix.paidashi.presentation.activity.SingleVideoFullScreenPlayerActivity> {
  @Override public Unbinder bind(Finder finder, com.privetix.paidashi.presentation.activity.SingleVideoFullScreenPlayerActivity target, Object source) {
    return new SingleVideoFullScreenPlayerActivity_ViewBinding<>(target, finder, source);
  }
}
