/*
 * Assigns ActivitiesFragment's six annotated views from source and wires the login button's click
 * to loginClick; unbind sets those fields to null and detaches that listener.
 */
package com.privetix.paidashi.presentation.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;
import com.flyco.tablayout.SlidingTabLayout;

@SuppressWarnings("ALL")
public class ActivitiesFragment_ViewBinding<T extends ActivitiesFragment> implements Unbinder {
  protected T target;

  /**
   * The login button is the only view with a click listener, kept here so unbind can remove it.
   */
  private View loginView;

  public ActivitiesFragment_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each required lookup fails when its id is missing from the layout.
    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
    target.tipsBoard = finder.findRequiredViewAsType(source, R.id.ly_tips, "field 'tipsBoard'", LinearLayout.class);
    // The same button view is assigned to btnLogin and given a debouncing listener that calls
    // loginClick.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'loginClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginClick();
      }
    });
    target.rootLayout = finder.findRequiredViewAsType(source, R.id.root, "field 'rootLayout'", LinearLayout.class);
    target.record_tips = finder.findRequiredViewAsType(source, R.id.record_tips, "field 'record_tips'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because target is set to null at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.pager = null;
    target.tipsBoard = null;
    target.btnLogin = null;
    target.rootLayout = null;
    target.record_tips = null;

    loginView.setOnClickListener(null);
    loginView = null;

    this.target = null;
  }
}
