/*
 * Receives a login outcome: the server's JSON on success, or an error code and message.
 */
package com.privetix.paidashi.application.beans.login;

import org.json.JSONObject;

public interface ILoginResponse {
    /**
     * 请求成功
     */
    void onSuccess(JSONObject response);

    /**
     * 请求失败
     */
    void onFailure(String code, String message);

}
