/*
 * Supplies Butter Knife with the factory for this activity's bindings: bind builds a ViewBinding
 * that fills viewPager.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendActivity_ViewBinder
  implements ViewBinder<RecommendActivity>
{
  @Override
  public Unbinder bind(Finder finder, RecommendActivity target, Object source)
  {
    return new RecommendActivity_ViewBinding<>(target, finder, source);
  }
}
