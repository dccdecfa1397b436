/*
 * ButterKnife entry point for FootHolder: bind creates an
 * UploadedVideoFragment$FootHolder_ViewBinding, whose Unbinder later clears the bound views.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife
 */

public final class UploadedVideoFragment$FootHolder_ViewBinder implements ViewBinder<UploadedVideoFragment.FootHolder> {

    @Override
    public Unbinder bind(Finder finder, UploadedVideoFragment.FootHolder target, Object source) {
        return new UploadedVideoFragment$FootHolder_ViewBinding(target, finder, source);

    }
}
