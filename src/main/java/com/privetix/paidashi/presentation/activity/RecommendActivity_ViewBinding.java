/*
 * Fills viewPager from the vp id, failing when it is absent. unbind nulls it and throws if called
 * a second time.
 */
package com.privetix.paidashi.presentation.activity;

import android.support.v4.view.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class RecommendActivity_ViewBinding<T extends RecommendActivity>
  implements Unbinder
{
  protected T target;

  public RecommendActivity_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;

    target.viewPager = finder.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;

    this.target = null;
  }
}
