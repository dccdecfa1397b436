package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;

import com.privetix.framework.beans.msgAlert.IViewAlertBuilder;
import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.IViewAlertListener;
import com.privetix.framework.helper.ThreadHelper;
import com.privetix.framework.tools.customAlert.CustomAlert;
import com.privetix.framework.tools.customAlert.interf.ICustomAlertListener;

/**
 * An alert shown through CustomAlert with an AbsViewAlertAdapter. The adapter reports the front,
 * middle and back buttons as results 1, 2 and 0; the listener's answer decides whether the front
 * and middle buttons close the alert.
 */
public class ViewAlert implements IViewAlert {
    private static final int RESULT_BACK = 0;
    private static final int RESULT_FRONT = 1;
    private static final int RESULT_MIDDLE = 2;

    private final CustomAlert customAlert;
    private final View contentView;
    private final int contentWidth;
    private final int contentHeight;
    private final View footerView;
    private final int footerWidth;
    private final int footerHeight;
    private final IViewAlertListener listener;
    private AbsViewAlertAdapter adapter;

    private final ICustomAlertListener resultListener = new ICustomAlertListener() {
        @Override
        public void onResult(Bundle bundle) {
            int result = bundle.getInt("result", RESULT_BACK);
            if (result == RESULT_BACK) {
                if (listener != null) {
                    listener.onBackButtonClick(ViewAlert.this);
                }
                return;
            }
            boolean close = true;
            if (listener != null && result == RESULT_FRONT) {
                close = listener.onFrontButtonClick(ViewAlert.this);
            } else if (listener != null && result == RESULT_MIDDLE) {
                close = listener.onMiddleButtonClick(ViewAlert.this);
            }
            if (close) {
                adapter.dismissAlert();
            } else {
                resetAdapterResult();
            }
        }
    };

    private ViewAlert(ViewAlertBuilder builder) {
        this.contentView = builder.contentView;
        this.contentWidth = builder.contentWidth;
        this.contentHeight = builder.contentHeight;
        this.footerView = builder.footerView;
        this.footerWidth = builder.footerWidth;
        this.footerHeight = builder.footerHeight;
        this.listener = builder.listener;
        this.customAlert = CustomAlert.builder(builder.activity)
                .adapter(builder.adapterClass)
                .args(new Bundle(builder.args))
                .listener(resultListener)
                .cancelable(builder.cancelable)
                .outsideTouchable(builder.touchOutsideDismiss)
                .gravity(builder.gravity)
                .width(LayoutParams.MATCH_PARENT)
                .build();
    }

    @Override
    public void show() {
        ThreadHelper.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    adapter = (AbsViewAlertAdapter) customAlert.createAdapter();
                    if (adapter == null) {
                        return;
                    }
                    addChild(adapter.getContentLayout(), contentView, contentWidth, contentHeight);
                    addChild(adapter.getFootLayout(), footerView, footerWidth, footerHeight);
                } else {
                    // Shown again: a button pressed last time must not hide the next cancel.
                    resetAdapterResult();
                }
                adapter.show();
            }
        });
    }

    private static void addChild(ViewGroup parent, View child, int width, int height) {
        if (parent == null || child == null) {
            return;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        parent.addView(child, width, height);
    }

    private void resetAdapterResult() {
        Bundle reset = new Bundle();
        reset.putBoolean("reset", true);
        adapter.resetResult(reset);
    }

    public static class ViewAlertBuilder implements IViewAlertBuilder {
        private final Activity activity;
        private final Class<? extends AbsViewAlertAdapter> adapterClass;
        private final Bundle args = new Bundle();
        private View contentView;
        private int contentWidth = LayoutParams.MATCH_PARENT;
        private int contentHeight = LayoutParams.WRAP_CONTENT;
        private View footerView;
        private int footerWidth = LayoutParams.MATCH_PARENT;
        private int footerHeight = LayoutParams.WRAP_CONTENT;
        private int gravity = Gravity.CENTER;
        private boolean cancelable = true;
        private boolean touchOutsideDismiss = true;
        private IViewAlertListener listener;

        public ViewAlertBuilder(Activity activity, Class<? extends AbsViewAlertAdapter> adapterClass) {
            this.activity = activity;
            this.adapterClass = adapterClass;
        }

        @Override
        public IViewAlertBuilder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        @Override
        public IViewAlertBuilder setMessage(String message) {
            args.putString("message", message);
            return this;
        }

        @Override
        public IViewAlertBuilder setFrontButtonText(String text) {
            args.putString("yes", text);
            return this;
        }

        @Override
        public IViewAlertBuilder setMiddleButtonText(String text) {
            args.putString("no", text);
            return this;
        }

        @Override
        public IViewAlertBuilder setBackButtonText(String text) {
            args.putString("cancel", text);
            return this;
        }

        @Override
        public IViewAlertBuilder setButtonsVisible(boolean front, boolean middle, boolean back) {
            args.putBoolean("vYes", front);
            args.putBoolean("vNo", middle);
            args.putBoolean("vCancel", back);
            return this;
        }

        @Override
        public IViewAlertBuilder setContentView(View view, int width, int height) {
            this.contentView = view;
            this.contentWidth = width;
            this.contentHeight = height;
            return this;
        }

        @Override
        public IViewAlertBuilder setFooterView(View view, int width, int height) {
            this.footerView = view;
            this.footerWidth = width;
            this.footerHeight = height;
            return this;
        }

        @Override
        public IViewAlertBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        @Override
        public IViewAlertBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        @Override
        public IViewAlertBuilder setTouchOutsideDismiss(boolean touchOutsideDismiss) {
            this.touchOutsideDismiss = touchOutsideDismiss;
            return this;
        }

        @Override
        public IViewAlertBuilder setListener(IViewAlertListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public IViewAlert build() {
            return new ViewAlert(this);
        }
    }
}
