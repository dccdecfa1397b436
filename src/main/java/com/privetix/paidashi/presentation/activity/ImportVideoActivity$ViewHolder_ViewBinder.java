/*
 * Delegates binding of a list-row holder to a new binding object, which is returned as the
 * Unbinder for that holder.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ImportVideoActivity$ViewHolder_ViewBinder
  implements ViewBinder<ImportVideoActivity.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, ImportVideoActivity.ViewHolder target, Object source)
  {
    return new ImportVideoActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
