/*
 * Sets TitleBarPM.textView to the required titleLabel TextView from the source, failing if that
 * view is absent. unbind clears the field and drops the target, so a second unbind throws
 * IllegalStateException.
 */
package com.privetix.paidashi.presentation.storybar;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class TitleBarPM_ViewBinding<T extends TitleBarPM> implements Unbinder {
  protected T target;

  public TitleBarPM_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.textView = finder.findRequiredViewAsType(source, R.id.titleLabel, "field 'textView'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.textView = null;

    this.target = null;
  }
}
