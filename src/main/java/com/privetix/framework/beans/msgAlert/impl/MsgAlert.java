/*
 * Display settings for a message alert: background and text colours, button colour, gravity, width
 * and two cancel flags. The constructor is private. MsgAlertBuilder repeats the same defaults and
 * also receives an Activity and an adapter Class by injection.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;

import com.privetix.framework.beans.msgAlert.IMsgAlertBuilder;
import com.privetix.framework.beans.msgAlert.module.QualifierMsgAlertAdapterClass;

import javax.inject.Inject;

public class MsgAlert {
    // 0xB2000000
    private int backgroundColor = -1308622848;
    private int buttonColor = -1;
    private boolean cancelable = true;
    private boolean canceledOnTouchOutside = true;
    /**
     * 17 equals Gravity.CENTER, which is CENTER_VERTICAL (16) combined with CENTER_HORIZONTAL (1).
     */
    private int gravity = 17;
    /**
     * As an ARGB colour, -1 is 0xFFFFFFFF, which is opaque white.
     */
    private int textColor = -1;
    private int width = -1;

    private MsgAlert() {
    }

    public static class MsgAlertBuilder implements IMsgAlertBuilder {
        // 0xB2000000
        private int backgroundColor = -1308622848;
        private int buttonColor = -1;
        private boolean cancelable = true;
        private boolean canceledOnTouchOutside = true;
        private int gravity = 17;
        private int textColor = -1;
        private int width = -1;
        @Inject
        Activity activity;
        @Inject
        @QualifierMsgAlertAdapterClass.msgAlertAdapterClass
        Class adapterClass;
    }
}
