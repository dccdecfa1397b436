/*
 * ButterKnife entry point for the fragment itself: bind creates an
 * UploadedVideoFragment_ViewBinding and returns it as the Unbinder.
 */
package com.privetix.paidashi.presentation.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * ButterKnife
 * {@link UploadedVideoFragment_ViewBinding}
 */

public final class UploadedVideoFragment_ViewBinder implements ViewBinder<UploadedVideoFragment> {

    @Override
    public Unbinder bind(Finder finder, UploadedVideoFragment target, Object source) {
        return new UploadedVideoFragment_ViewBinding<>(target, finder, source);

    }
}
