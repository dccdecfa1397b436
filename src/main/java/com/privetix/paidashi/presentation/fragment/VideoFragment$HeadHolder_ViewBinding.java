/*
 * Looks up four required views of a HeadHolder in the source, stores them on the holder and
 * attaches click listeners that call its import and my-video handlers. unbind() reverses this
 * exactly once: it nulls the holder's fields, detaches both listeners and drops the holder, so a
 * second call throws.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class VideoFragment$HeadHolder_ViewBinding implements Unbinder {
  private VideoFragment.HeadHolder target;

  /**
   * Kept apart from the holder's field so unbind can still remove the listener after that field
   * has been nulled.
   */
  private View importVideoBoxView;

  private View btnMyVideoView;

  public VideoFragment$HeadHolder_ViewBinding(final VideoFragment.HeadHolder target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.timeLabel = finder.findRequiredViewAsType(source, R.id.timeLabel, "field 'timeLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.importVideoBox, "field 'importVideoBox' and method 'onImportVideoClick'");
    target.importVideoBox = view;
    importVideoBoxView = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap opens the import
    // screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImportVideoClick();
      }
    });
    target.importLabel = finder.findRequiredViewAsType(source, R.id.importLabel, "field 'importLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnMyVideo, "field 'btnMyVideo' and method 'onMyVideoClick'");
    target.btnMyVideo = view;
    btnMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMyVideoClick();
      }
    });
  }

  @Override
  public void unbind() {
    VideoFragment.HeadHolder target = this.target;
    // A null target means unbind already ran; the check turns a repeat call into an explicit error
    // instead of a NullPointerException further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.timeLabel = null;
    target.importVideoBox = null;
    target.importLabel = null;
    target.btnMyVideo = null;

    importVideoBoxView.setOnClickListener(null);
    importVideoBoxView = null;
    btnMyVideoView.setOnClickListener(null);
    btnMyVideoView = null;

    this.target = null;
  }
}
