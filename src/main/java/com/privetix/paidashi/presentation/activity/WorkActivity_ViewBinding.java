/*
 * Binds views in a WorkActivity layout to the activity's fields and wires three views to its click
 * methods; unbind undoes both. The constructor looks up each view by id through the Finder. It
 * keeps the three clickable views so unbind can detach their listeners later. unbind can succeed
 * only once: it sets target to null, so a second call throws.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class WorkActivity_ViewBinding<T extends WorkActivity> implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; null after unbind.
     */
    protected T target;

    /**
     * Kept only so unbind can remove its listener; the same holds for deleteView and drawBarView.
     */
    private View backView;

    private View deleteView;

    private View drawBarView;

    public WorkActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails when the id is missing from source or the view is not of
        // the given class; the quoted text names the field in that failure message.
        target.mBtnMenu = finder.findRequiredViewAsType(source, R.id.btn_Menu, "field 'mBtnMenu'", ImageView.class);
        target.mIvNewEventPoint = finder.findRequiredViewAsType(source, R.id.iv_NewEventPoint, "field 'mIvNewEventPoint'", ImageView.class);
        target.titlebarTitle = finder.findRequiredViewAsType(source, R.id.title_bar_title, "field 'titlebarTitle'", TextView.class);
        view = finder.findRequiredView(source, R.id.iv_back, "method 'back'");
        this.backView = view;
        // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeat clicks,
        // and then reach back() on the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = finder.findRequiredView(source, R.id.iv_delete, "method 'delete'");
        this.deleteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.delete();
            }
        });
        view = finder.findRequiredView(source, R.id.fl_draw_bar, "method 'onMenuClick'");
        this.drawBarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onMenuClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, which would otherwise hit the already nulled views
        // below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mBtnMenu = null;
        target.mIvNewEventPoint = null;
        target.titlebarTitle = null;

        // Removing each listener drops the anonymous class's reference to the activity before the
        // view reference is released.
        backView.setOnClickListener(null);
        backView = null;
        deleteView.setOnClickListener(null);
        deleteView = null;
        drawBarView.setOnClickListener(null);
        drawBarView = null;

        this.target = null;
    }
}
