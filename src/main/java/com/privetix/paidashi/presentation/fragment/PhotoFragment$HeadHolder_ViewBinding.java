/*
 * Wires a header row's views into a HeadHolder. The constructor looks up each view by id in source
 * and stores it on the holder. It also gives importVideoBox and btnMyVideo debounced click
 * listeners that call the holder's handlers. Those two clickable views are kept here as well, so
 * unbind can remove their listeners after nulling the holder's fields. unbind can run only once
 * per binding.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class PhotoFragment$HeadHolder_ViewBinding implements Unbinder {
  private PhotoFragment.HeadHolder target;

  private View importVideoBoxView;

  private View btnMyVideoView;

  public PhotoFragment$HeadHolder_ViewBinding(final PhotoFragment.HeadHolder target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.timeLabel = finder.findRequiredViewAsType(source, R.id.timeLabel, "field 'timeLabel'", TextView.class);
    target.importBox = finder.findRequiredView(source, R.id.importBox, "field 'importBox'");
    view = finder.findRequiredView(source, R.id.importVideoBox, "field 'importVideoBox' and method 'onImportVideoClick'");
    target.importVideoBox = view;
    importVideoBoxView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the first,
    // so a quick double tap calls onImportVideoClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImportVideoClick();
      }
    });
    target.importLabel = finder.findRequiredViewAsType(source, R.id.importLabel, "field 'importLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.btnMyVideo, "field 'btnMyVideo' and method 'onMyVideoClick'");
    target.btnMyVideo = view;
    btnMyVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onMyVideoClick();
      }
    });
  }

  @Override
  public void unbind() {
    PhotoFragment.HeadHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeLabel = null;
    target.importBox = null;
    target.importVideoBox = null;
    target.importLabel = null;
    target.btnMyVideo = null;

    // Clearing the listeners lets go of the anonymous classes that hold target, so the views no
    // longer keep the holder reachable.
    importVideoBoxView.setOnClickListener(null);
    importVideoBoxView = null;
    btnMyVideoView.setOnClickListener(null);
    btnMyVideoView = null;
  }
}
