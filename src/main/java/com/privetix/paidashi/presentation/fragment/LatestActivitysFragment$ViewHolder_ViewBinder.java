/*
 * Connects the item view holder of LatestActivitysFragment's list to its view binding, so the
 * binding library can fill that holder's view fields.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Holds no state; each call to bind returns a new binding object for the given holder.
 */
public final class LatestActivitysFragment$ViewHolder_ViewBinder implements ViewBinder<LatestActivitysFragment.ViewHolder> {

  @Override public Unbinder bind(Finder finder, LatestActivitysFragment.ViewHolder target, Object source) {
    return new LatestActivitysFragment$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
