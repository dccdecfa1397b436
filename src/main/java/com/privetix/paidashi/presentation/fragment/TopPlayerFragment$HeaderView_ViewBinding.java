/*
 * Binds the seven header views (avatar, name, tips, rank, upload button, help icon, like count)
 * from source onto a TopPlayerFragment.HeaderView, and clears those fields in unbind. Binding
 * happens entirely in the constructor, and nothing here registers a listener. HeaderView installs
 * its own click handlers after binding, so unbind only nulls the fields. Calling unbind a second
 * time throws, because the target reference is cleared on the first call.
 */
package com.privetix.paidashi.presentation.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.privetix.paidashi.library.presentation.component.CircleImageView;
import com.privetix.smartpixel.R;

public class TopPlayerFragment$HeaderView_ViewBinding<T extends TopPlayerFragment.HeaderView> implements Unbinder {
    protected T target;

    public TopPlayerFragment$HeaderView_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // A missing id or a view of the wrong type makes this lookup fail, so the header layout
        // must contain every id listed here.
        target.civThumb = finder.findRequiredViewAsType(source, R.id.civ_user_thumb, "field 'civThumb'", CircleImageView.class);
        target.tvName = finder.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvTips = finder.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
        target.tvRank = finder.findRequiredViewAsType(source, R.id.tv_ranking, "field 'tvRank'", TextView.class);
        target.btnUpload = finder.findRequiredViewAsType(source, R.id.btn_upload, "field 'btnUpload'", Button.class);
        target.ivHelp = finder.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.tvSecond = finder.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            target.civThumb = null;
            target.tvName = null;
            target.tvTips = null;
            target.tvRank = null;
            target.btnUpload = null;
            target.ivHelp = null;
            target.tvSecond = null;
            // Dropping the target reference is what makes a later unbind call throw.
            this.target = null;
        }
    }
}
