/*
 * Fills each of the item ViewHolder's eleven view fields with the required view found under its id
 * in the source, and unbind() sets them all back to null. No listeners are attached here, so
 * unbinding only releases references. The target is cleared last, and a second unbind throws.
 */
package com.privetix.paidashi.presentation.fragment;

import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class VideoFragment$ViewHolder_ViewBinding implements Unbinder {
  private VideoFragment.ViewHolder target;

  public VideoFragment$ViewHolder_ViewBinding(VideoFragment.ViewHolder target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error.
    target.videoThumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'videoThumb'", ImageView.class);
    // Plain View fields use findRequiredView, which only checks that the view exists.
    target.runningBox = finder.findRequiredView(source, R.id.runningBox, "field 'runningBox'");
    target.errorBox = finder.findRequiredView(source, R.id.errorBox, "field 'errorBox'");
    target.publishedBox = finder.findRequiredView(source, R.id.publishedBox, "field 'publishedBox'");
    target.videoPlayBox = finder.findRequiredView(source, R.id.videoPlayBox, "field 'videoPlayBox'");
    target.progressLabel = finder.findRequiredViewAsType(source, R.id.progressLabel, "field 'progressLabel'", TextView.class);
    target.videoInfoBox = finder.findRequiredViewAsType(source, R.id.videoInfoBox, "field 'videoInfoBox'", ViewGroup.class);
    target.videoTimeLabel = finder.findRequiredViewAsType(source, R.id.videoTimeLabel, "field 'videoTimeLabel'", TextView.class);
    target.mCbVideo = finder.findRequiredViewAsType(source, R.id.cb_Video, "field 'mCbVideo'", CheckBox.class);
    target.btnUpload = finder.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
    target.tvDate = finder.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoFragment.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeat call is reported rather than silently
    // ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoThumb = null;
    target.runningBox = null;
    target.errorBox = null;
    target.publishedBox = null;
    target.videoPlayBox = null;
    target.progressLabel = null;
    target.videoInfoBox = null;
    target.videoTimeLabel = null;
    target.mCbVideo = null;
    target.btnUpload = null;
    target.tvDate = null;

    this.target = null;
  }
}
