/*
 * Butter Knife entry point that binds a DiscoveriesFragment by creating its
 * DiscoveriesFragment_ViewBinding, returned as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class DiscoveriesFragment_ViewBinder implements ViewBinder<DiscoveriesFragment> {
  @Override public Unbinder bind(final Finder finder, final DiscoveriesFragment target, Object source) {
    return new DiscoveriesFragment_ViewBinding<>(target, finder, source);
  }
}
