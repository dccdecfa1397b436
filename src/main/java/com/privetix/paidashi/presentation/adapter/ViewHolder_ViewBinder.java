/*
 * ButterKnife's entry for binding a ViewHolder: bind builds a ViewHolder_ViewBinding, whose
 * constructor does the lookups. That binding is returned so the bindings can be cleared later.
 */
package com.privetix.paidashi.presentation.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ViewHolder_ViewBinder implements ViewBinder<ViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ViewHolder target, Object source) {
    return new ViewHolder_ViewBinding(target, finder, source);
  }
}
