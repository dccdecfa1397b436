/*
 * Assigns, and later clears, the seven view fields of a MostViewedHolder, one ranked-video row.
 * The constructor finds each view by id in source, typed as the field expects, and stores it on
 * the target. unbind nulls those same fields and the stored target, so it may run once and throws
 * if called again.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class MostViewedVideosFragment$MostViewedHolder_ViewBinding<T extends MostViewedVideosFragment.MostViewedHolder> implements Unbinder {
  protected T target;

  public MostViewedVideosFragment$MostViewedHolder_ViewBinding(T target,
      Finder finder, Object source) {
    this.target = target;

    // The ids must exist in the row layout; a missing id or a view of another class makes
    // ButterKnife throw, with the quoted field name in the message.
    target.ivThumb = finder.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvClickCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvClickCount'", TextView.class);
    target.tvAuthor = finder.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.ivFunction = finder.findRequiredViewAsType(source, R.id.iv_function, "field 'ivFunction'", ImageView.class);
    target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.llFunction = finder.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // target is null only after an earlier unbind, so a repeated call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivThumb = null;
    target.tvName = null;
    target.tvClickCount = null;
    target.tvAuthor = null;
    target.ivFunction = null;
    target.tvPosition = null;
    target.llFunction = null;

    this.target = null;
  }
}
