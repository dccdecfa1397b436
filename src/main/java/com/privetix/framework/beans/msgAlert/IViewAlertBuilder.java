package com.privetix.framework.beans.msgAlert;

import android.view.View;

import com.privetix.framework.beans.msgAlert.interf.IViewAlert;
import com.privetix.framework.beans.msgAlert.interf.IViewAlertListener;

/**
 * Builds an alert with a title, a message, optional content and footer views and up to three
 * buttons: front, middle and back. The settings stay on the builder, so one builder can build
 * several alerts.
 */
public interface IViewAlertBuilder {
    IViewAlertBuilder setTitle(String title);

    IViewAlertBuilder setMessage(String message);

    IViewAlertBuilder setFrontButtonText(String text);

    IViewAlertBuilder setMiddleButtonText(String text);

    IViewAlertBuilder setBackButtonText(String text);

    IViewAlertBuilder setButtonsVisible(boolean front, boolean middle, boolean back);

    /**
     * A null view leaves the content area empty.
     */
    IViewAlertBuilder setContentView(View view, int width, int height);

    IViewAlertBuilder setFooterView(View view, int width, int height);

    IViewAlertBuilder setGravity(int gravity);

    /**
     * Whether the back key closes the alert.
     */
    IViewAlertBuilder setCancelable(boolean cancelable);

    IViewAlertBuilder setTouchOutsideDismiss(boolean touchOutsideDismiss);

    IViewAlertBuilder setListener(IViewAlertListener listener);

    IViewAlert build();
}
