package com.privetix.paidashi.presentation.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RotateVideoActivity_ViewBinder implements ViewBinder<RotateVideoActivity> {
    @Override
    public Unbinder bind(Finder finder, RotateVideoActivity target, Object source) {
        return new RotateVideoActivity_ViewBinding<RotateVideoActivity>(target, finder, source);
    }
}
