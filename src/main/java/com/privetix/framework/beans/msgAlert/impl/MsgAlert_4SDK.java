/*
 * Same alert settings as MsgAlert, but cancelable and canceledOnTouchOutside default to false.
 * MsgAlertBuilder_4SDK also receives the Context qualified by packageContext, along with the
 * injected Activity and adapter Class.
 */
package com.privetix.framework.beans.msgAlert.impl;

import android.app.Activity;
import android.content.Context;

import com.privetix.framework.beans.msgAlert.IMsgAlertBuilder;
import com.privetix.framework.beans.msgAlert.module.QualifierMsgAlertAdapterClass;
import com.privetix.framework.core.QualifierPackageContext;

import javax.inject.Inject;

public class MsgAlert_4SDK {
    // 0xB2000000
    private int backgroundColor = -1308622848;
    private int buttonColor = -1;
    /**
     * Unlike MsgAlert, both cancel flags start as false here.
     */
    private boolean cancelable = false;
    private boolean canceledOnTouchOutside = false;
    private int gravity = 17;
    private int textColor = -1;
    private int width = -1;

    private MsgAlert_4SDK() {
    }

    public static class MsgAlertBuilder_4SDK implements IMsgAlertBuilder {
        // 0xB2000000
        private int backgroundColor = -1308622848;
        private int buttonColor = -1;
        private boolean cancelable = false;
        private boolean canceledOnTouchOutside = false;
        private int gravity = 17;
        private int textColor = -1;
        private int width = -1;
        @Inject
        Activity activity;
        @Inject
        @QualifierMsgAlertAdapterClass.msgAlertAdapterClass
        Class adapterClass;
        /**
         * This field is filled by the qualified Context binding, not by the Activity injected
         * above.
         */
        @Inject
        @QualifierPackageContext.packageContext
        Context context;
    }
}
