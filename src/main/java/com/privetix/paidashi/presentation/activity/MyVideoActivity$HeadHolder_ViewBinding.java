/*
 * Fills a HeadHolder's single date label from the source view and keeps the holder until unbind
 * nulls the field; a second unbind throws IllegalStateException because the stored target is
 * already cleared.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class MyVideoActivity$HeadHolder_ViewBinding implements Unbinder {
  private MyVideoActivity.HeadHolder target;

  public MyVideoActivity$HeadHolder_ViewBinding(MyVideoActivity.HeadHolder target, Finder finder,
      Object source) {
    this.target = target;

    target.timeLabel = finder.findRequiredViewAsType(source, R.id.timeLabel, "field 'timeLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVideoActivity.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeLabel = null;

    this.target = null;
  }
}
