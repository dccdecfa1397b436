/*
 * Binds and releases the album screen's two views. The constructor finds the pull-to-refresh grid
 * and the no-data label in source by id and type and assigns them to the activity's fields, and
 * unbind sets both back to null.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class AlbumActivity_ViewBinding<T extends AlbumActivity> implements Unbinder {
  protected T target;

  public AlbumActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.pulltorefreshGridView = finder.findRequiredViewAsType(source, R.id.pulltorefreshGridView, "field 'pulltorefreshGridView'", PullToRefreshGridView.class);
    target.noDataTiplabel = finder.findRequiredViewAsType(source, R.id.noDataTiplabel, "field 'noDataTiplabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.pulltorefreshGridView = null;
    target.noDataTiplabel = null;

    this.target = null;
  }
}
