/*
 * Fills and clears the two view fields of an album grid cell holder. The constructor looks up the
 * thumb image and the title text in source by id and widget type, and unbind nulls both fields and
 * the target.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class AlbumActivity$ViewHolder_ViewBinding<T extends AlbumActivity.ViewHolder> implements Unbinder {
  protected T target;

  public AlbumActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.thumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.titleLabel = finder.findRequiredViewAsType(source, R.id.titleLabel, "field 'titleLabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.titleLabel = null;

    this.target = null;
  }
}
