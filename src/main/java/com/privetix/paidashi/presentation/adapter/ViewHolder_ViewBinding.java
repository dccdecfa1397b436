/*
 * Fills a ViewHolder's five view fields by id from source and clears them again on unbind. Each
 * lookup fails if the id is missing or the view has another type. unbind nulls the fields and the
 * stored target, so a second unbind throws.
 */
package com.privetix.paidashi.presentation.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class ViewHolder_ViewBinding implements Unbinder {
  private ViewHolder target;

  public ViewHolder_ViewBinding(ViewHolder target, Finder finder, Object source) {
    this.target = target;

    target.nickname = finder.findRequiredViewAsType(source, R.id.userName, "field 'nickname'", TextView.class);
    target.userThumb = finder.findRequiredViewAsType(source, R.id.userThumb, "field 'userThumb'", ImageView.class);
    target.videoThumb = finder.findRequiredViewAsType(source, R.id.workThumb, "field 'videoThumb'", ImageView.class);
    target.videoTitle = finder.findRequiredViewAsType(source, R.id.workTitleLabel, "field 'videoTitle'", TextView.class);
    target.videoClick = finder.findRequiredViewAsType(source, R.id.clickLabel, "field 'videoClick'", TextView.class);
  }

  @Override
  public void unbind() {
    ViewHolder target = this.target;
    // Guards against clearing the fields of a holder a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.nickname = null;
    target.userThumb = null;
    target.videoThumb = null;
    target.videoTitle = null;
    target.videoClick = null;

    this.target = null;
  }
}
