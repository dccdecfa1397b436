/*
 * Fills a video ViewHolder's square thumbnail and title label from the source view, failing at
 * once if either id is missing or has the wrong type. unbind nulls both fields and drops the
 * holder, so it may run only once; the next call throws IllegalStateException.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.SquareImageView;
import com.privetix.smartpixel.R;

public final class MyVideoActivity$ViewHolder_ViewBinding implements Unbinder {
  private MyVideoActivity.ViewHolder target;

  public MyVideoActivity$ViewHolder_ViewBinding(MyVideoActivity.ViewHolder target, Finder finder,
      Object source) {
    this.target = target;

    target.videoThumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'videoThumb'", SquareImageView.class);
    target.videoTitleLabel = finder.findRequiredViewAsType(source, R.id.videoTitleLabel, "field 'videoTitleLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVideoActivity.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoThumb = null;
    target.videoTitleLabel = null;

    this.target = null;
  }
}
