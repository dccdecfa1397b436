package com.privetix.paidashi.presentation.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.privetix.smartpixel.R;

public class RotateVideoActivity_ViewBinding<T extends RotateVideoActivity> implements Unbinder {
    protected T target;

    private View rotateRightView;

    private View rotateLeftView;

    private View publishView;

    public RotateVideoActivity_ViewBinding(final T target, Finder finder, Object source) {
        this.target = target;

        target.thumb = finder.findRequiredViewAsType(source, R.id.thumb, "field 'thumb'", ImageView.class);
        View view;
        view = finder.findRequiredView(source, R.id.rotateRightImg, "field 'rotateRightImg' and method 'rotateRightImgClick'");
        target.rotateRightImg = finder.castView(view, R.id.rotateRightImg, "field 'rotateRightImg'", ImageView.class);
        this.rotateRightView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rotateRightImgClick();
            }
        });
        target.waiting = finder.findRequiredView(source, R.id.waiting, "field 'waiting'");
        view = finder.findRequiredView(source, R.id.rotateLeftImg, "method 'rotateLeftImgClick'");
        this.rotateLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.rotateLeftImgClick();
            }
        });
        view = finder.findRequiredView(source, R.id.btnPublish, "method 'btnPublishClick'");
        this.publishView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.btnPublishClick();
            }
        });
    }

    @Override
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.thumb = null;
        target.rotateRightImg = null;
        target.waiting = null;

        rotateRightView.setOnClickListener(null);
        rotateRightView = null;
        rotateLeftView.setOnClickListener(null);
        rotateLeftView = null;
        publishView.setOnClickListener(null);
        publishView = null;

        this.target = null;
    }
}
