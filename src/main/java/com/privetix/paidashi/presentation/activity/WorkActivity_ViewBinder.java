/*
 * Creates a WorkActivity_ViewBinding for WorkActivity from the finder and source passed to each
 * bind request.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class WorkActivity_ViewBinder implements ViewBinder<WorkActivity> {
  @Override
  public Unbinder bind(Finder finder, WorkActivity target, Object source) {
    return new WorkActivity_ViewBinding<>(target, finder, source);
  }
}
