/*
 * Fills the fragment's list, refresh layout, comment box and root layout fields from its layout,
 * and clears them on unbind. The fragment's methods that use these fields need the binding to be
 * in place first.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.CommentView;
import com.privetix.paidashi.presentation.component.CustomRecyclerView;
import com.privetix.smartpixel.R;
import com.baoyz.widget.PullRefreshLayout;

public class LatestActivitysFragment_ViewBinding<T extends LatestActivitysFragment> implements Unbinder {
  protected T target;

  public LatestActivitysFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // All four lookups are required and typed, so a layout without one of these ids, or with a
    // view of another class, fails while binding and not later when a field is used.
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.rv_msg, "field 'mRecyclerView'", CustomRecyclerView.class);
    target.mPullRefreshLayout = finder.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mPullRefreshLayout'", PullRefreshLayout.class);
    target.commentView = finder.findRequiredViewAsType(source, R.id.cv_bottom, "field 'commentView'", CommentView.class);
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // After this the fragment's view fields are null; appendMsgs and refreshList would then fail
    // if called, while prependMsgs and onNoNewMessages check for that.
    target.mRecyclerView = null;
    target.mPullRefreshLayout = null;
    target.commentView = null;
    target.rootLayout = null;

    this.target = null;
  }
}
