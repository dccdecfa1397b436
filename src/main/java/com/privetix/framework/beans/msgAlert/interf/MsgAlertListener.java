package com.privetix.framework.beans.msgAlert.interf;

/**
 * Treats the front button as confirm and the other two as cancel. Both callbacks return true to
 * close the alert.
 */
public class MsgAlertListener implements IViewAlertListener {

    @Override
    public boolean onFrontButtonClick(IViewAlert alert) {
        return onConfirm(alert);
    }

    @Override
    public boolean onMiddleButtonClick(IViewAlert alert) {
        return onCancel(alert);
    }

    @Override
    public void onBackButtonClick(IViewAlert alert) {
        onCancel(alert);
    }

    public boolean onConfirm(IViewAlert alert) {
        return true;
    }

    public boolean onCancel(IViewAlert alert) {
        return true;
    }
}
