/*
 * ButterKnife entry point for HeadHolder: bind creates an
 * UploadedVideoFragment$HeadHolder_ViewBinding, whose Unbinder later clears the bound label.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife
 */

public final class UploadedVideoFragment$HeadHolder_ViewBinder implements ViewBinder<UploadedVideoFragment.HeadHolder> {

    @Override
    public Unbinder bind(Finder finder, UploadedVideoFragment.HeadHolder target, Object source) {
        return new UploadedVideoFragment$HeadHolder_ViewBinding(target, finder, source);

    }
}
