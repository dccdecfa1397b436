/*
 * ButterKnife entry for AboutMeFragment: bind builds an AboutMeFragment_ViewBinding over source
 * and returns it as the Unbinder that later clears those bindings.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

@SuppressWarnings("ALL")
public final class AboutMeFragment_ViewBinder implements ViewBinder<AboutMeFragment> {
  @Override public Unbinder bind(Finder finder, AboutMeFragment target, Object source) {
    return new com.privetix.paidashi.presentation.fragment.AboutMeFragment_ViewBinding<>(target, finder, source);
  }
}
