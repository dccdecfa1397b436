/*
 * Creates the activity's view binding and returns it as the Unbinder for that activity.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportVideoActivity_ViewBinder
  implements ViewBinder<ImportVideoActivity>
{
  @Override
  public Unbinder bind(Finder finder, ImportVideoActivity target, Object source)
  {
    return new ImportVideoActivity_ViewBinding<>(target, finder, source);
  }
}
