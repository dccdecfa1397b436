/*
 * Finds a video row's thumbnail, title label and time label in source and assigns them to the
 * ViewHolder. unbind later nulls all three fields and the holder reference.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

/**
 * ButterKnife
 */

public final class UploadedVideoFragment$ViewHolder_ViewBinding implements Unbinder {

        private UploadedVideoFragment.ViewHolder target;

        public UploadedVideoFragment$ViewHolder_ViewBinding(UploadedVideoFragment.ViewHolder target, Finder finder,
                                                            Object source) {
            this.target = target;

            // Each lookup throws if its view is missing or of the wrong type, naming the field in
            // the message.
            target.videoThumb = finder.findRequiredViewAsType(source, com.privetix.smartpixel.R.id.thumb, "field 'videoThumb'", ImageView.class);
            target.videoTitleLabel = finder.findRequiredViewAsType(source, com.privetix.smartpixel.R.id.videoTitleLabel, "field 'videoTitleLabel'",
                    TextView.class);
            target.videoTimeLabel = finder.findRequiredViewAsType(source, com.privetix.smartpixel.R.id.videoTimeLabel, "field 'videoTimeLabel'",
                    TextView.class);
        }

        @Override
        public void unbind() {
            UploadedVideoFragment.ViewHolder target = this.target;
            // A second unbind throws here, because target was set to null at the end of the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");

            target.videoThumb = null;
            target.videoTitleLabel = null;
            target.videoTimeLabel = null;

            this.target = null;
        }
}
