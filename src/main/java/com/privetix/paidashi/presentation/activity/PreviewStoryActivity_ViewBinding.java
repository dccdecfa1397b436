/*
 * Looks up each view of a PreviewStoryActivity by id and stores it in the activity's fields. It
 * also wires clicks on the top bar, the back icon and the player control view to their handler
 * methods. unbind reverses all of this, so it can be called only once per binding. The description
 * strings name the field and method in the error raised when a required view is absent.
 */
package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class PreviewStoryActivity_ViewBinding<T extends PreviewStoryActivity> implements Unbinder {
    /**
     * Becomes null after unbind, which then serves as the guard against a second unbind.
     */
    protected T target;

    /**
     * Views that carry click listeners are kept so that unbind can detach them.
     */
    private View topBarClickView;
    private View backClickView;
    private View toggleClickView;

    public PreviewStoryActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.flStory = finder.findRequiredViewAsType(source, R.id.flStory, "field 'flStory'", FrameLayout.class);
        // Views that are both a field and a click target are found once and then cast; the lookup
        // fails if the view is absent from the layout.
        View topBarView = finder.findRequiredView(source, R.id.flTopBar, "field 'flTopBar' and method 'onFlTopBarClick'");
        target.flTopBar = finder.castView(topBarView, R.id.flTopBar, "field 'flTopBar'", FrameLayout.class);
        topBarClickView = topBarView;
        // After a click, the debouncing listener ignores further clicks until the main thread
        // re-enables it, so a quick double tap calls the handler once.
        topBarView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onFlTopBarClick();
            }
        });
        View backView = finder.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onImgBackClick'");
        target.imgBack = finder.castView(backView, R.id.imgBack, "field 'imgBack'", ImageView.class);
        backClickView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onImgBackClick();
            }
        });
        target.flState = finder.findRequiredViewAsType(source, R.id.flState, "field 'flState'", FrameLayout.class);
        target.pbLoading = finder.findRequiredViewAsType(source, R.id.pbLoading, "field 'pbLoading'", ProgressBar.class);
        target.imgTogglePlay = finder.findRequiredViewAsType(source, R.id.imgTogglePlay, "field 'imgTogglePlay'", ImageView.class);
        target.llProgressBar = finder.findRequiredViewAsType(source, R.id.llProgressBar, "field 'llProgressBar'", LinearLayout.class);
        target.tvHeadTime = finder.findRequiredViewAsType(source, R.id.tvHeadTime, "field 'tvHeadTime'", TextView.class);
        target.seekbarHeadTime = finder.findRequiredViewAsType(source, R.id.seekbarHeadTime, "field 'seekbarHeadTime'", SeekBar.class);
        target.tvDuration = finder.findRequiredViewAsType(source, R.id.tvDuration, "field 'tvDuration'", TextView.class);

        View toggleView = finder.findRequiredView(source, R.id.playerControlView, "field 'playerControlView' and method 'onToggleClick'");
        target.playerControlView = finder.castView(toggleView, R.id.playerControlView, "field 'playerControlView'", FrameLayout.class);

        toggleClickView = toggleView;
        toggleView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onToggleClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind throws instead of failing on the already-cleared click views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clears the activity's view fields so the activity no longer refers to the views.
        target.flStory = null;
        target.flTopBar = null;
        target.imgBack = null;
        target.flState = null;
        target.pbLoading = null;
        target.imgTogglePlay = null;
        target.llProgressBar = null;
        target.tvHeadTime = null;
        target.seekbarHeadTime = null;
        target.tvDuration = null;
        target.playerControlView = null;

        // Listeners are removed before the references are dropped, because the references are
        // needed to reach the views.
        topBarClickView.setOnClickListener(null);
        topBarClickView = null;
        backClickView.setOnClickListener(null);
        backClickView = null;
        toggleClickView.setOnClickListener(null);
        toggleClickView = null;

        this.target = null;
    }
}
