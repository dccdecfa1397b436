/*
 * Binds EditStoryActivity's views by returning a new EditStoryActivity_ViewBinding built from the
 * given target, finder and source as the Unbinder.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditStoryActivity_ViewBinder implements ViewBinder<EditStoryActivity> {
  @Override
  public Unbinder bind(Finder finder, EditStoryActivity target, Object source) {
    return new EditStoryActivity_ViewBinding<>(target, finder, source);
  }
}
