/*
 * Lets ButterKnife bind a PhoneRegisterFragment by creating a PhoneRegisterFragment_ViewBinding
 * for the given finder, target and source.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhoneRegisterFragment_ViewBinder implements ViewBinder<PhoneRegisterFragment> {
  @Override public Unbinder bind(Finder finder, PhoneRegisterFragment target, Object source) {
    return new PhoneRegisterFragment_ViewBinding<>(target, finder, source);
  }
}
