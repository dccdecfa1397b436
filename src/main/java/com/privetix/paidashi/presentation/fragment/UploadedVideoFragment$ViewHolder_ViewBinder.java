/*
 * ButterKnife entry point for ViewHolder: bind creates an
 * UploadedVideoFragment$ViewHolder_ViewBinding, whose Unbinder later clears the bound views.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife
 */

public final class UploadedVideoFragment$ViewHolder_ViewBinder implements ViewBinder<UploadedVideoFragment.ViewHolder> {

    @Override
    public Unbinder bind(Finder finder, UploadedVideoFragment.ViewHolder target, Object source) {
        return new UploadedVideoFragment$ViewHolder_ViewBinding(target, finder, source);

    }
}
