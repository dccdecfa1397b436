/*
 * Lets listeners ignore success and captcha results by giving both no-op bodies, while onFailure
 * stays abstract.
 */
package com.privetix.paidashi.application.beans.register;

import org.json.JSONObject;

public abstract class AbsRegisterResponse implements IRegisterResponse {

    @Override
    public void onSuccess(JSONObject response) {

    }

    @Override
    public void onCaptcha(byte[] pngBytes) {

    }

}
