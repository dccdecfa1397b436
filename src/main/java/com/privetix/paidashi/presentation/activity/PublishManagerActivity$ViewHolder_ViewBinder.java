/*
 * Supplies Butter Knife with the factory for a publish-list row holder: bind builds a ViewBinding,
 * which does all the view lookup and click wiring when constructed.
 */
package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PublishManagerActivity$ViewHolder_ViewBinder
  implements ViewBinder<PublishManagerActivity.ViewHolder>
{
  @Override
  public Unbinder bind(Finder finder, PublishManagerActivity.ViewHolder target, Object source)
  {
    return new PublishManagerActivity$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
