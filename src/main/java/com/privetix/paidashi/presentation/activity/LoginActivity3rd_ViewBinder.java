/*
 * A ButterKnife entry point that binds a LoginActivity3rd by creating a
 * LoginActivity3rd_ViewBinding, which it returns as the Unbinder.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class LoginActivity3rd_ViewBinder implements ViewBinder<LoginActivity3rd> {
  @Override public Unbinder bind(Finder finder, LoginActivity3rd target, Object source) {
    return new LoginActivity3rd_ViewBinding<>(target, finder, source);
  }
}
