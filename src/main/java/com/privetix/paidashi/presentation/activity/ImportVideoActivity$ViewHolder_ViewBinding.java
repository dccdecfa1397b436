/*
 * Fills a row holder's thumbnail, title, time and checkbox fields from the row's root view, and
 * clears them again on unbind. The constructor does every lookup at once. unbind must follow it
 * and may run only once, because it drops the target and a second call then fails at the null
 * check.
 */
package com.privetix.paidashi.presentation.activity;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class ImportVideoActivity$ViewHolder_ViewBinding<T extends ImportVideoActivity.ViewHolder>
  implements Unbinder
{
  protected T target;

  public ImportVideoActivity$ViewHolder_ViewBinding(T target, Finder finder, Object source)
  {
    this.target = target;
    // Each lookup is required and cast to the stated type; the quoted text names the field in the
    // error raised when the view is absent.
    target.thumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
    target.videoTitleLabel = finder.findRequiredViewAsType(source, R.id.videoTitleLabel, "field 'videoTitleLabel'", TextView.class);
    target.timeLabel = finder.findRequiredViewAsType(source, R.id.timeLabel, "field 'timeLabel'", TextView.class);
    target.videoCheckBox = finder.findRequiredViewAsType(source, R.id.videoCheckBox, "field 'videoCheckBox'", CheckBox.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.thumb = null;
    target.videoTitleLabel = null;
    target.timeLabel = null;
    target.videoCheckBox = null;

    this.target = null;
  }
}
