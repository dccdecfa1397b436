/*
 * Fills the five view fields of a list row's ViewHolder from its item layout and clears them again
 * on unbind. The constructor does all the lookups at once, and unbind may run only once per
 * instance.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.smartpixel.R;

public class LatestActivitysFragment$ViewHolder_ViewBinding<T extends LatestActivitysFragment.ViewHolder> implements Unbinder {
  protected T target;

  public LatestActivitysFragment$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is required and typed, so a row layout without one of these ids, or with a view
    // of another class, fails here while the holder is bound and not later when a row is drawn.
    target.userThumb = finder.findRequiredViewAsType(source, R.id.userThumb, "field 'userThumb'", CircleImageView.class);
    target.tvContent = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.rightBox = finder.findRequiredViewAsType(source, R.id.rightBox, "field 'rightBox'", FrameLayout.class);
    target.videoImg = finder.findRequiredViewAsType(source, R.id.videoImg, "field 'videoImg'", ImageView.class);
    target.btnFollow = finder.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind call throws, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.userThumb = null;
    target.tvContent = null;
    target.rightBox = null;
    target.videoImg = null;
    target.btnFollow = null;

    // Dropping the target reference marks the binding as cleared, which is what the null check
    // above relies on.
    this.target = null;
  }
}
