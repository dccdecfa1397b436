/*
 * Supplies Butter Knife with the factory for the activity's bindings: bind builds a ViewBinding
 * that fills the list and tip fields.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishManagerActivity_ViewBinder
  implements ViewBinder<PublishManagerActivity>
{
  @Override
  public Unbinder bind(Finder finder, PublishManagerActivity target, Object source)
  {
    return new PublishManagerActivity_ViewBinding<>(target, finder, source);
  }
}
