/*
 * Creates the view binding for a PreviewStoryActivity, passing on the finder and the source used
 * to look up its views.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PreviewStoryActivity_ViewBinder implements ViewBinder<PreviewStoryActivity> {
    @Override
    public Unbinder bind(Finder finder, final PreviewStoryActivity target, Object source) {
        return new PreviewStoryActivity_ViewBinding<>(target, finder, source);
    }
}
