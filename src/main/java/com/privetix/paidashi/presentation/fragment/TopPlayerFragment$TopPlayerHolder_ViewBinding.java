/*
 * Binds the six views of one ranked-player row onto a TopPlayerFragment.TopPlayerHolder: avatar,
 * name, like count, intro, follow button and position. Views are looked up in source when the
 * object is built, and unbind nulls the same fields. No listeners are attached here, since the
 * fragment sets them each time a row is bound. A second unbind throws because target has already
 * been cleared.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.smartpixel.R;

public class TopPlayerFragment$TopPlayerHolder_ViewBinding<T extends TopPlayerFragment.TopPlayerHolder> implements Unbinder {
    protected T target;

    public TopPlayerFragment$TopPlayerHolder_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // Each required lookup fails on a missing id or a mismatched view type, so the row layout
        // must define all of these ids.
        target.civThumb = finder.findRequiredViewAsType(source, R.id.civ_thumb, "field 'civThumb'", CircleImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLikeCount = finder.findRequiredViewAsType(source, R.id.tv_count, "field 'tvLikeCount'", TextView.class);
        target.tvComment = finder.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
        target.btnFollow = finder.findRequiredViewAsType(source, R.id.btn_follow, "field 'btnFollow'", Button.class);
        target.tvPosition = finder.findRequiredViewAsType(source, R.id.tv_position, "field 'tvPosition'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.civThumb = null;
            target.tvName = null;
            target.tvLikeCount = null;
            target.tvComment = null;
            target.btnFollow = null;
            target.tvPosition = null;
            this.target = null;
        }
    }
}
