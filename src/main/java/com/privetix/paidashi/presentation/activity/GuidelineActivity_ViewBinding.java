/*
 * Wires the btnIKnow view to GuidelineActivity.btnIKnowClick through a debouncing listener, and
 * keeps the view so unbind can detach it.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class GuidelineActivity_ViewBinding<T extends GuidelineActivity> implements Unbinder {
  protected T target;

  private View btnIKnowView;

  @SuppressWarnings("UnusedVariable")
  public GuidelineActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredView fails if the layout has no btnIKnow view; the text names the method for
    // that error.
    view = finder.findRequiredView(source, R.id.btnIKnow, "method 'btnIKnowClick'");
    btnIKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btnIKnowClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");


    btnIKnowView.setOnClickListener(null);
    btnIKnowView = null;

    this.target = null;
  }
}
