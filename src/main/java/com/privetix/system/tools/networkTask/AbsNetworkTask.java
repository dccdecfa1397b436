/*
 * Tracks one run of a network task through the running flag and the current listener. start
 * cancels any earlier run and fails at once when the network is down. Subclasses end a run through
 * notifySuccess or notifyFailure, and both clear the flag after the listener returns.
 */
package com.privetix.system.tools.networkTask;

import android.content.Context;

import com.privetix.framework.exception.NetworkInvaliableException;
import com.privetix.framework.helper.NetworkStatusHelper;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

/**
 * Provide a network task base to control like start, cancel.
 */
public abstract class AbsNetworkTask {
    protected INetWorkTaskListener listener;
    protected boolean running = false;

    /**
     * Returns true when the run has already ended in failure, false when the subclass should go on
     * with the request. The no-network failure passes an empty message.
     */
    protected boolean start(Context context, INetWorkTaskListener listener) {
        cancel();   // avoid the same task run at the same time
        this.listener = listener;
        running = true;

        if (!NetworkStatusHelper.isNetworkAvailable(context)) {
            String errMsg = "network is invaliable";
            notifyFailure(new NetworkInvaliableException(errMsg), "", errMsg);
            return true;
        }

        return false;
    }

    public void cancel() {
        // The flag is cleared before onCancel and the listener run, so a second cancel from inside
        // them does nothing.
        if (running) {
            running = false;
            onCancel();
            if (listener != null)
                listener.onCancelled();
        }
    }

    protected abstract void onCancel();

    protected void notifySuccess(List<Cookie> cookies, JSONObject jObjResult) {
        if (listener != null)
            listener.onSucceeded(cookies, jObjResult);
        running = false;
    }

    protected void notifyFailure(Throwable t, String strMessage, String strDescription) {
        if (listener != null)
            listener.onFailed(t, strMessage, strDescription);
        running = false;
    }
}
