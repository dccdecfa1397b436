/*
 * Fills the activity's list view and empty-list tip by id, failing when either is missing. unbind
 * nulls both and refuses to run twice.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class PublishManagerActivity_ViewBinding<T extends PublishManagerActivity>
  implements Unbinder
{
  protected T target;

  public PublishManagerActivity_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;

    target.listView = finder.findRequiredViewAsType(source, R.id.listView, "field 'listView'", ListView.class);
    target.noWorkTip = finder.findRequiredViewAsType(source, R.id.noWorkTip, "field 'noWorkTip'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // The null check turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.listView = null;
    target.noWorkTip = null;

    this.target = null;
  }
}
