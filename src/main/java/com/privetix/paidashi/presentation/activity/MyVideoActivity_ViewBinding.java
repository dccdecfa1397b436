/*
 * Assigns MyVideoActivity's recycler view, pull-to-refresh layout and empty-state label from the
 * source view, and nulls them again on unbind. The type parameter lets the binding target the
 * activity or any subclass. unbind clears the stored target, so a second call throws
 * IllegalStateException.
 */
package com.privetix.paidashi.presentation.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;
import com.baoyz.widget.PullRefreshLayout;

public class MyVideoActivity_ViewBinding<T extends MyVideoActivity> implements Unbinder {
  protected T target;

  public MyVideoActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mPullRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    target.noDataTiplabel = finder.findRequiredViewAsType(source, R.id.noDataTiplabel, "field 'noDataTiplabel'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mPullRefreshLayout = null;
    target.noDataTiplabel = null;

    this.target = null;
  }
}
