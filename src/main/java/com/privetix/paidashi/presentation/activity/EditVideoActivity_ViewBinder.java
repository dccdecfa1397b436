/*
 * Butter Knife view binder for EditVideoActivity: bind returns an EditVideoActivity_ViewBinding
 * built from the target, finder and source.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EditVideoActivity_ViewBinder implements ViewBinder<EditVideoActivity> {

  @Override public Unbinder bind(Finder finder, EditVideoActivity target, Object source) {
    return new EditVideoActivity_ViewBinding<EditVideoActivity>(target, finder,source);
  }
}
