/*
 * Binds RootCommonFragment's close-view field and the debounced tvNav2NormalRoot click handler
 * from the given source, and unbind reverses both. unbind clears target last, so a second call
 * throws IllegalStateException.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.component.RootCloseView;
import com.privetix.smartpixel.R;

public class RootCommonFragment_ViewBinding<T extends RootCommonFragment> implements Unbinder {
  protected T target;

  private View navNormalView;

  public RootCommonFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.rootCloseView = finder.findRequiredViewAsType(source, R.id.btnRootClose, "field 'rootCloseView'", RootCloseView.class);
    // This view is kept only so that unbind can remove its listener.
    view = finder.findRequiredView(source, R.id.tvNav2NormalRoot, "method 'onNav2NormalRootClick'");
    navNormalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNav2NormalRootClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rootCloseView = null;

    navNormalView.setOnClickListener(null);
    navNormalView = null;

    this.target = null;
  }
}
