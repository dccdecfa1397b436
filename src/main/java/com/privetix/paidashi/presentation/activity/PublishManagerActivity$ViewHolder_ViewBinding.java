/*
 * Wires one row of the publish list to its holder. The constructor looks up each required view by
 * id, casts it into the holder's fields, and attaches debounced click handlers that call the
 * holder's methods. unbind reverses this. The row views that also take clicks are kept here so
 * their listeners can be removed later. The object is usable only until unbind clears target.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class PublishManagerActivity$ViewHolder_ViewBinding<T extends PublishManagerActivity.ViewHolder>
  implements Unbinder
{
  /**
   * Set by the constructor and nulled by unbind. A null value means the bindings are already
   * cleared.
   */
  protected T target;

  /**
   * Each of these view fields holds a row view that received a click listener, so unbind can
   * detach it without looking the view up again.
   */
  private View thumbClickView;

  private View pauseView;

  private View clockView;

  private View refreshView;

  private View deleteView;

  private View stateBoxView;

  public PublishManagerActivity$ViewHolder_ViewBinding(final T target, Finder finder, Object source)
  {
    this.target = target;

    // findRequiredView fails when the id is missing from the row. The description string names
    // both the field and the click method, so that failure points at the right binding.
    View view = finder.findRequiredView(source, R.id.thumb, "field 'thumb' and method 'thumbClick'");
    target.thumb = finder.castView(view, R.id.thumb, "field 'thumb'", ImageView.class);
    thumbClickView = view;
    // The click goes through Butter Knife's debouncing listener, which calls doClick, so
    // thumbClick is reached from here rather than from a listener set inside the holder.
    thumbClickView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.thumbClick();
      }
    });
    // playIcon and workTitleLabel are only looked up and cast, and get no click handling.
    target.playIcon = finder.findRequiredViewAsType(source, R.id.playIcon, "field 'playIcon'", ImageView.class);
    target.workTitleLabel = finder.findRequiredViewAsType(source, R.id.workTitleLabel, "field 'workTitleLabel'", TextView.class);
    view = finder.findRequiredView(source, R.id.pauseImg, "field 'pauseImg' and method 'pauseImgClick'");
    target.pauseImg = finder.castView(view, R.id.pauseImg, "field 'pauseImg'", ImageView.class);
    pauseView = view;
    pauseView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.pauseImgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.clockImg, "field 'clockImg' and method 'clockImgClick'");
    target.clockImg = finder.castView(view, R.id.clockImg, "field 'clockImg'", ImageView.class);
    clockView = view;
    clockView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.clockImgClick();
      }
    });
    view = finder.findRequiredView(source, R.id.refreshImg, "field 'refreshImg' and method 'refreshImgClick'");
    target.refreshImg = finder.castView(view, R.id.refreshImg, "field 'refreshImg'", ImageView.class);
    refreshView = view;
    refreshView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.refreshImgClick();
      }
    });
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    view = finder.findRequiredView(source, R.id.deleteImg, "field 'deleteImg' and method 'deleteImgClick'");
    target.deleteImg = finder.castView(view, R.id.deleteImg, "field 'deleteImg'", ImageView.class);
    deleteView = view;
    deleteView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.deleteImgClick();
      }
    });
    target.publishStateLabel = finder.findRequiredViewAsType(source, R.id.publishStateLabel, "field 'publishStateLabel'", TextView.class);
    // stateBox is looked up only for its click. No holder field receives it, so unbind has no
    // target field to clear for it.
    view = finder.findRequiredView(source, R.id.stateBox, "method 'stateBoxClick'");
    stateBoxView = view;
    stateBoxView.setOnClickListener(new DebouncingOnClickListener()
    {
      @Override
      public void doClick(View v)
      {
        target.stateBoxClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.playIcon = null;
    target.workTitleLabel = null;
    target.pauseImg = null;
    target.clockImg = null;
    target.refreshImg = null;
    target.progressBar = null;
    target.deleteImg = null;
    target.publishStateLabel = null;

    // Listeners are removed before the view references are dropped, because once nulled this
    // object can no longer reach the views.
    thumbClickView.setOnClickListener(null);
    thumbClickView = null;
    pauseView.setOnClickListener(null);
    pauseView = null;
    clockView.setOnClickListener(null);
    clockView = null;
    refreshView.setOnClickListener(null);
    refreshView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    stateBoxView.setOnClickListener(null);
    stateBoxView = null;

    this.target = null;
  }
}
