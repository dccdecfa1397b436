package com.privetix.paidashi.presentation.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class VideoFragment_ViewBinding<T extends VideoFragment> implements Unbinder {
  protected T target;

  private View importVideoBoxView;

  public VideoFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlSupportTips = finder.findRequiredViewAsType(source, R.id.ll_SupportTips, "field 'mLlSupportTips'", LinearLayout.class);
    view = finder.findRequiredView(source, R.id.importVideoBox, "method 'onImportVideoClick'");
    importVideoBoxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onImportVideoClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRecyclerView = null;
    target.mLlSupportTips = null;

    importVideoBoxView.setOnClickListener(null);
    importVideoBoxView = null;

    this.target = null;
  }
}
