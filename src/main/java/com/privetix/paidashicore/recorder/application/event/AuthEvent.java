package com.privetix.paidashicore.recorder.application.event;

import android.content.Intent;

import com.privetix.framework.mvc.core.BaseEvent;

/**
 * Result of a screen-capture grant from AuthRecordActivity. The token is the one passed to
 * AuthRecordActivity.launch (which grant was asked for follows from it), and getType returns it
 * too.
 */
public class AuthEvent extends BaseEvent {
    private final String token;
    private final int resultCode;
    private final Intent resultData;

    public AuthEvent(String key, boolean record, String token, int resultCode, Intent resultData) {
        super(key, resultData);
        this.token = token;
        this.resultCode = resultCode;
        this.resultData = resultData;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return token;
    }

    public int getResultCode() {
        return resultCode;
    }

    public Intent getResultData() {
        return resultData;
    }

    @Override
    public Intent getData() {
        return resultData;
    }
}
