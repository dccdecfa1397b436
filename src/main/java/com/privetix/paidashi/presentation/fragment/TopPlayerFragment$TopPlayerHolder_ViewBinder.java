/*
 * Creates the view binding for a TopPlayerFragment.TopPlayerHolder row from a finder and a source,
 * and returns it as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TopPlayerFragment$TopPlayerHolder_ViewBinder implements ViewBinder<TopPlayerFragment.TopPlayerHolder> {
    @Override
    public Unbinder bind(final Finder finder, TopPlayerFragment.TopPlayerHolder target, Object source) {
        return new TopPlayerFragment$TopPlayerHolder_ViewBinding<>(target, finder, source);
    }
}
