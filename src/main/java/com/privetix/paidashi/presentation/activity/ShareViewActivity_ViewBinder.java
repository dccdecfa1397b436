/*
 * Butter Knife view binder for ShareViewActivity. bind creates a ShareViewActivity_ViewBinding,
 * which looks up the views and wires the click handlers, and returns it as the Unbinder that later
 * reverses that work.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked") public final class ShareViewActivity_ViewBinder implements ViewBinder<com.privetix.paidashi.presentation.activity.ShareViewActivity> {
  @Override public Unbinder bind(Finder finder, com.privetix.paidashi.presentation.activity.ShareViewActivity target, Object source) {
    return new ShareViewActivity_ViewBinding<>(target, finder, source);
  }
}
