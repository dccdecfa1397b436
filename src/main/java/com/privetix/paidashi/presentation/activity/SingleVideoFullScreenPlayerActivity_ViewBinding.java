/*
 * Finds the playerBox ViewGroup in the source and assigns it to the activity's field. unbind nulls
 * that field and then target, so a second unbind throws IllegalStateException.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class SingleVideoFullScreenPlayerActivity_ViewBinding<T extends SingleVideoFullScreenPlayerActivity> implements Unbinder {
  protected T target;

  public SingleVideoFullScreenPlayerActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.playerBox = finder.findRequiredViewAsType(source, R.id.playerBox, "field 'playerBox'", ViewGroup.class);
  }

  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.playerBox = null;

    this.target = null;
  }
}
