/*
 * Starts a cancellable third-party login for an external user and accepts its result code.
 */
package com.privetix.system.api;

import android.app.Activity;

import com.privetix.system.interf.ICancelable;

public interface ILogin3rd {

    ICancelable login3rd(int platform, String externalUserId, Activity activity);

    void notifyResult(int resultCode, String data);
}
