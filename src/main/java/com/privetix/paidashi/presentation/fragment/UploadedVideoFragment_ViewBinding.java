package com.privetix.paidashi.presentation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class UploadedVideoFragment_ViewBinding<T extends UploadedVideoFragment> implements Unbinder {
  protected T target;

  private View tryAgainView;

  public UploadedVideoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    view = finder.findRequiredView(source, R.id.no_date_try_again, "method 'noDateTryAgainClick'");
    tryAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.noDateTryAgainClick();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    tryAgainView.setOnClickListener(null);
    tryAgainView = null;

    this.target = null;
  }
}
