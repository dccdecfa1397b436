/*
 * Looks up each of the seven header views by resource id in the source and stores it in the
 * matching HeaderView field. It keeps the target so that unbind can later null those fields and
 * let go of the views.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class MostLikedVideosFragment$HeaderView_ViewBinding<T extends MostLikedVideosFragment.HeaderView> implements Unbinder {
  protected T target;

  public MostLikedVideosFragment$HeaderView_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Every lookup is required: it throws if the id is missing or the view has another type, and
    // the quoted text names the field in that error.
    target.ivThumb = finder.findRequiredViewAsType(source, R.id.iv_top, "field 'ivThumb'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvRank = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRank'", TextView.class);
    target.ivRepost = finder.findRequiredViewAsType(source, R.id.iv_repost, "field 'ivRepost'", ImageView.class);
    target.ivHelp = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
    target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbind works once, because a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivThumb = null;
    target.tvName = null;
    target.tvTips = null;
    target.tvRank = null;
    target.ivRepost = null;
    target.ivHelp = null;
    target.tvSecond = null;

    this.target = null;
  }
}
