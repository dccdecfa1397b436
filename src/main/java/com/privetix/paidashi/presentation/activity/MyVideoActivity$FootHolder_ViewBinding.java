/*
 * Assigns a FootHolder's load container, progress bar and message text from the source views and
 * keeps the holder so unbind can null those fields later. Construction and unbind form a pair, and
 * unbind may run only once.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class MyVideoActivity$FootHolder_ViewBinding implements Unbinder {
  private MyVideoActivity.FootHolder target;

  public MyVideoActivity$FootHolder_ViewBinding(MyVideoActivity.FootHolder target, Finder finder,
      Object source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted field name is used in that message.
    target.loadLayout = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'loadLayout'", LinearLayout.class);
    target.mPBarLoad = finder.findRequiredViewAsType(source, R.id.pBar_load, "field 'mPBarLoad'", ProgressBar.class);
    target.mTvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    MyVideoActivity.FootHolder target = this.target;
    // A second unbind finds the stored target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadLayout = null;
    target.mPBarLoad = null;
    target.mTvMsg = null;

    this.target = null;
  }
}
