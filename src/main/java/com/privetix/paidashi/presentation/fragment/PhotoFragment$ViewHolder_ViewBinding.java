/*
 * Butter Knife binding for one photo cell. The constructor finds the thumbnail, checkbox and
 * progress bar by id in source and stores them on the ViewHolder, and unbind nulls them again.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class PhotoFragment$ViewHolder_ViewBinding implements Unbinder {
  private PhotoFragment.ViewHolder target;

  public PhotoFragment$ViewHolder_ViewBinding(PhotoFragment.ViewHolder target, Finder finder, Object source) {
    this.target = target;

    target.thumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.photoCB = finder.findRequiredViewAsType(source, R.id.photoCB, "field 'photoCB'", CheckBox.class);
    target.loadImageProgressBar = finder.findRequiredViewAsType(source, R.id.loadImageProgressBar, "field 'loadImageProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    PhotoFragment.ViewHolder target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.thumb = null;
    target.photoCB = null;
    target.loadImageProgressBar = null;
  }
}
