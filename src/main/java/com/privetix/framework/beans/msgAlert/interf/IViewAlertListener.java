package com.privetix.framework.beans.msgAlert.interf;

/**
 * Told which button of a view alert was pressed.
 */
public interface IViewAlertListener {
    /**
     * @return true to close the alert, false to keep it open
     */
    boolean onFrontButtonClick(IViewAlert alert);

    /**
     * @return true to close the alert, false to keep it open
     */
    boolean onMiddleButtonClick(IViewAlert alert);

    /**
     * The back button closes the alert itself; closing it by the back key or a touch outside
     * counts as the back button too.
     */
    void onBackButtonClick(IViewAlert alert);
}
