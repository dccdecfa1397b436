/*
 * Creates the view binding that finds PublishActivity's views and wires its click handlers from
 * the given source.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishActivity_ViewBinder implements ViewBinder<PublishActivity> {
  @Override public Unbinder bind(Finder finder, PublishActivity target, Object source) {
    return new PublishActivity_ViewBinding<>(target, finder, source);
  }
}
