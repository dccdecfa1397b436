/*
 * Fills the four view fields of an album row holder from its source view when constructed, and
 * clears them again on unbind.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class SelectAlbumActivity$ViewHolder_ViewBinding<T extends SelectAlbumActivity.ViewHolder> implements Unbinder {
  protected T target;

  public SelectAlbumActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws if the id is absent from the row layout or the view is not the
    // named type, so a layout missing any of the four views fails here.
    target.thumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.albumNameLabel = finder.findRequiredViewAsType(source, R.id.albumNameLabel, "field 'albumNameLabel'", TextView.class);
    target.photoNumLabel = finder.findRequiredViewAsType(source, R.id.photoNumLabel, "field 'photoNumLabel'", TextView.class);
    target.checkBox = finder.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Since target is nulled at the end, a second unbind call returns at once instead of touching
    // a cleared holder.
    if (target == null) {
      return;
    }
    target.thumb = null;
    target.albumNameLabel = null;
    target.photoNumLabel = null;
    target.checkBox = null;
    target = null;
  }
}
