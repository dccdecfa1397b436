/*
 * Finds the footer row's load layout, progress bar and message text inside source and assigns them
 * to the FootHolder's fields. unbind nulls those fields and drops the holder reference.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * ButterKnife
 */

public final class UploadedVideoFragment$FootHolder_ViewBinding implements Unbinder {

        private UploadedVideoFragment.FootHolder target;

        public UploadedVideoFragment$FootHolder_ViewBinding(UploadedVideoFragment.FootHolder target, Finder finder,
                                                            Object source) {
            this.target = target;

            // findRequiredViewAsType throws if the view is absent or of another type, and the
            // quoted field name goes into that error message.
            target.loadLayout = finder.findRequiredViewAsType(source, com.privetix.smartpixel.R.id.ll_load, "field 'loadLayout'", LinearLayout.class);
            target.mPBarLoad = finder.findRequiredViewAsType(source, com.privetix.smartpixel.R.id.pBar_load, "field 'mPBarLoad'", ProgressBar.class);
            target.mTvMsg = finder.findRequiredViewAsType(source, com.privetix.smartpixel.R.id.tv_msg, "field 'mTvMsg'", TextView.class);
        }

        @Override
        public void unbind() {
            UploadedVideoFragment.FootHolder target = this.target;
            // target is nulled at the end of the first unbind, so a second call reaches this check
            // and throws instead of clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.loadLayout = null;
            target.mPBarLoad = null;
            target.mTvMsg = null;

            this.target = null;
        }
}
