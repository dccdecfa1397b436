/*
 * Binds a NonGameIDSelectActivity's views. The constructor looks up the required LinearLayout and
 * TitleBar by resource id and stores them in the target's fields. unbind nulls those fields and
 * the target, so a second unbind throws IllegalStateException.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.paidashi.presentation.titlebar.TitleBar;
import com.privetix.smartpixel.R;

/**
 * 非游戏ID
 */
public class NonGameIDSelectActivity_ViewBinding<T extends NonGameIDSelectActivity> implements Unbinder {
  protected T target;

  public NonGameIDSelectActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mLayout = finder.findRequiredViewAsType(source, R.id.linear, "field 'mLayout'", LinearLayout.class);
    target.mTitlebar = finder.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitlebar'", TitleBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayout = null;
    target.mTitlebar = null;

    this.target = null;
  }
}
