/*
 * Sets a video cell's thumbnail, title, time, play-count and like-count views from required, typed
 * lookups in the source, and nulls them on unbind. A missing id or a view of the wrong class makes
 * construction throw, naming the field in the message. unbind may run once: it clears target last,
 * so a repeated call hits the null check and throws.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public final class CommonShowFragment$ViewHolder_ViewBinding implements Unbinder {
  private CommonShowFragment.ViewHolder target;

  public CommonShowFragment$ViewHolder_ViewBinding(CommonShowFragment.ViewHolder target,
      Finder finder, Object source) {
    this.target = target;

    // Lookups run in field order; the first missing view throws before the later fields are set.
    target.videoThumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'videoThumb'", ImageView.class);
    target.videoTitleLabel = finder.findRequiredViewAsType(source, R.id.videoTitleLabel, "field 'videoTitleLabel'", TextView.class);
    target.videoTimeLabel = finder.findRequiredViewAsType(source, R.id.videoTimeLabel, "field 'videoTimeLabel'", TextView.class);
    target.tvPlayCount = finder.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_like_count, "field 'tvLikeCount'", TextView.class);
  }

  @Override
  public void unbind() {
    CommonShowFragment.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.videoThumb = null;
    target.videoTitleLabel = null;
    target.videoTimeLabel = null;
    target.tvPlayCount = null;
    target.tvLikeCount = null;

    this.target = null;
  }
}
