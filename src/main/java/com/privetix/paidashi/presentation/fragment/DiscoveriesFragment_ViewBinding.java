/*
 * Finds the tab strip, pager and add-tab button in source by id and writes them into the
 * fragment's package-private fields; unbind sets those fields back to null. A second unbind throws
 * IllegalStateException, because target is cleared at the end of the first.
 */
package com.privetix.paidashi.presentation.fragment;

import android.support.v4.view.ViewPager;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;
import com.flyco.tablayout.SlidingTabLayout;

public class DiscoveriesFragment_ViewBinding<T extends DiscoveriesFragment> implements Unbinder {
  protected T target;

  public DiscoveriesFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view is of another type; the
    // description string names the field in that error.
    target.slidingTabLayout = finder.findRequiredViewAsType(source, R.id.sliding_tabs, "field 'slidingTabLayout'", SlidingTabLayout.class);
    target.pager = finder.findRequiredViewAsType(source, R.id.viewpager, "field 'pager'", ViewPager.class);
    target.btnAddTab = finder.findRequiredViewAsType(source, R.id.btn_add_tab, "field 'btnAddTab'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.slidingTabLayout = null;
    target.pager = null;
    target.btnAddTab = null;

    this.target = null;
  }
}
