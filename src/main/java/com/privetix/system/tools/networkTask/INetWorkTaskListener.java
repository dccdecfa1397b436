package com.privetix.system.tools.networkTask;

import java.util.List;

import org.apache.http.cookie.Cookie;
import org.json.JSONObject;

/**
 * Receives the outcome of an AbsNetworkTask run: cookies and JSON on success, an error with a
 * message and description on failure, or a cancellation.
 */
public interface INetWorkTaskListener {
    public void onSucceeded(List<Cookie> cookies, JSONObject jObjResult);

    public void onFailed(Throwable t, String strMessage, String strDescription);

    public void onCancelled();
}
