/*
 * Finds the header row's time label in source, assigns it to the HeadHolder, and nulls it again on
 * unbind.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * ButterKnife
 */

public final class UploadedVideoFragment$HeadHolder_ViewBinding implements Unbinder {

        private UploadedVideoFragment.HeadHolder target;

        public UploadedVideoFragment$HeadHolder_ViewBinding(UploadedVideoFragment.HeadHolder target, Finder finder,
                                                            Object source) {
            this.target = target;

            // Throws if timeLabel is missing or is not a TextView; the quoted field name appears
            // in that error.
            target.timeLabel = finder.findRequiredViewAsType(source, com.privetix.smartpixel.R.id.timeLabel, "field 'timeLabel'", TextView.class);
        }

        @Override
        public void unbind() {
            UploadedVideoFragment.HeadHolder target = this.target;
            // Guards against a repeated unbind, since target is cleared below after the first one.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.timeLabel = null;

            this.target = null;
        }
}
