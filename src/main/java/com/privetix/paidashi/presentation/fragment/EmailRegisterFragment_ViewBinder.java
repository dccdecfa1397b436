/*
 * Butter Knife entry point that binds an EmailRegisterFragment by creating its
 * EmailRegisterFragment_ViewBinding, returned as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EmailRegisterFragment_ViewBinder implements ViewBinder<EmailRegisterFragment> {
  @Override public Unbinder bind(final Finder finder, final EmailRegisterFragment target, Object source) {
    return new EmailRegisterFragment_ViewBinding<>(target, finder, source);
  }
}
