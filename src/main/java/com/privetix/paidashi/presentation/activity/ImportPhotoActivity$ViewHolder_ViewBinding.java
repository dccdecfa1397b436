/*
 * Fills an ImportPhotoActivity.ViewHolder's thumb, checkBox and loadImageProgressBar fields from
 * the item view by id and type, then nulls them on unbind. findRequiredViewAsType fails if a view
 * is missing or of the wrong type.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class ImportPhotoActivity$ViewHolder_ViewBinding<T extends ImportPhotoActivity.ViewHolder> implements Unbinder {
  protected T target;

  public ImportPhotoActivity$ViewHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    target.thumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CompoundButton.class);
    target.loadImageProgressBar = finder.findRequiredViewAsType(source, R.id.loadImageProgressBar, "field 'loadImageProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call finds target already null and throws instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.checkBox = null;
    target.loadImageProgressBar = null;

    this.target = null;
  }
}
