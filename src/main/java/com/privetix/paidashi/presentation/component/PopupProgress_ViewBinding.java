/*
 * Fills the three view fields of PopupProgress from the inflated source and clears them again on
 * unbind. The fields are package-private, so this class in the same package can write them.
 */
package com.privetix.paidashi.presentation.component;

import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class PopupProgress_ViewBinding<T extends PopupProgress> implements Unbinder {
  protected T target;

  public PopupProgress_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.popProgressbar = finder.findRequiredViewAsType(source, R.id.popProgressbar, "field 'popProgressbar'", ProgressBar.class);
    target.popTextLabel = finder.findRequiredViewAsType(source, R.id.popTextLabel, "field 'popTextLabel'", TextView.class);
    // topContent is declared as a plain View, so it is looked up without a type cast.
    target.topContent = finder.findRequiredView(source, R.id.topContent, "field 'topContent'");
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.popProgressbar = null;
    target.popTextLabel = null;
    target.topContent = null;

    this.target = null;
  }
}
