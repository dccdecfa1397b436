/*
 * Receives registration results as success JSON, failure code and message, or captcha bytes.
 */
package com.privetix.paidashi.application.beans.register;

import org.json.JSONObject;

public interface IRegisterResponse {
    void onSuccess(JSONObject response);
    void onFailure(String errCode, String errMsg);
    void onCaptcha(byte[] pngBytes);
}
