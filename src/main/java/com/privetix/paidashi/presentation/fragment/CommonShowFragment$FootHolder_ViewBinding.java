/*
 * Sets a FootHolder's load layout, progress bar and message view from views looked up by id in the
 * source, and clears them on unbind. Each lookup is required and typed, so a missing id or a view
 * of another class makes construction throw. unbind works once; a second call finds target null
 * and throws.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class CommonShowFragment$FootHolder_ViewBinding implements Unbinder {
  private CommonShowFragment.FootHolder target;

  public CommonShowFragment$FootHolder_ViewBinding(CommonShowFragment.FootHolder target,
      Finder finder, Object source) {
    this.target = target;

    target.loadLayout = finder.findRequiredViewAsType(source, R.id.ll_load, "field 'loadLayout'", LinearLayout.class);
    target.mPBarLoad = finder.findRequiredViewAsType(source, R.id.pBar_load, "field 'mPBarLoad'", ProgressBar.class);
    target.mTvMsg = finder.findRequiredViewAsType(source, R.id.tv_msg, "field 'mTvMsg'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonShowFragment.FootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.loadLayout = null;
    target.mPBarLoad = null;
    target.mTvMsg = null;

    this.target = null;
  }
}
