package com.privetix.framework.tools.customAlert;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.privetix.framework.tools.customAlert.interf.ICustomAlertListener;
import com.privetix.framework.tools.popview.PopView;

/**
 * The content of a CustomAlert. CustomAlert creates it from its class, so a subclass needs a
 * public no-argument constructor. Order: createView, then onInit; when the popup goes away,
 * finishWithResult.
 */
public abstract class CustomAlertAdapter {
    private ICustomAlertListener listener;
    private PopView painter;

    void setListener(ICustomAlertListener listener) {
        this.listener = listener;
    }

    void setPainter(PopView painter) {
        this.painter = painter;
    }

    void init(Bundle args, Activity activity) {
        onInit(args == null ? new Bundle() : args, activity);
    }

    void onHide() {
        finishWithResult();
    }

    protected abstract View createView(Context context);

    protected void onInit(Bundle args, Activity activity) {
    }

    /**
     * Called once the popup has gone away, whether by a button, the back key or a touch outside.
     */
    protected void finishWithResult() {
    }

    /**
     * Hands the result to the alert's listener at once.
     */
    protected void deliverResult(Bundle result) {
        if (listener != null) {
            listener.onResult(result);
        }
    }

    /**
     * Lets the owner of an open alert clear a result it has already been given. Adapters that keep
     * no result ignore it.
     */
    public void resetResult(Bundle args) {
    }

    public void show() {
        if (painter != null) {
            painter.show();
        }
    }

    public void dismissAlert() {
        if (painter != null) {
            painter.dismiss();
        }
    }
}
