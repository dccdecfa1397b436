/*
 * Fills the seven view fields of a ranking row holder by resource id when it is constructed, and
 * nulls them on unbind. It holds the target between the two calls. Its ids match the @BindView
 * annotations on MostLikedVideoHolder.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class MostLikedVideosFragment$MostLikedVideoHolder_ViewBinding<T extends MostLikedVideosFragment.MostLikedVideoHolder> implements Unbinder {
  protected T target;

  public MostLikedVideosFragment$MostLikedVideoHolder_ViewBinding(T target, Finder finder,
      Object source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class throws, and the quoted text
    // names the field in that error.
    target.ivThumb = finder.findRequiredViewAsType(source, R.id.iv_thumb, "field 'ivThumb'", ImageView.class);
    target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvLikeCount'", TextView.class);
    target.tvAuthor = finder.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.ivFunction = finder.findRequiredViewAsType(source, R.id.iv_function, "field 'ivFunction'", ImageView.class);
    target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    target.llFunction = finder.findRequiredViewAsType(source, R.id.ll_function, "field 'llFunction'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Clearing twice throws, since the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivThumb = null;
    target.tvName = null;
    target.tvLikeCount = null;
    target.tvAuthor = null;
    target.ivFunction = null;
    target.tvPosition = null;
    target.llFunction = null;

    this.target = null;
  }
}
