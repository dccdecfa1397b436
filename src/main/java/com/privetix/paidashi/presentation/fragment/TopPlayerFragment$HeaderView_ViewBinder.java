/*
 * Creates the view binding for a TopPlayerFragment.HeaderView from a finder and a source, and
 * returns it as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopPlayerFragment$HeaderView_ViewBinder implements ViewBinder<TopPlayerFragment.HeaderView> {
    @Override
    public Unbinder bind(final Finder finder, TopPlayerFragment.HeaderView target, Object source) {
        return new TopPlayerFragment$HeaderView_ViewBinding<>(target, finder, source);
    }
}
