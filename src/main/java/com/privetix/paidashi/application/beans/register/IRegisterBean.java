/*
 * Declares the registration steps: fetching a captcha image, checking a mobile number, requesting
 * and verifying an SMS code, and registering by mobile or email. Each step reports its outcome
 * through an IRegisterResponse.
 */
package com.privetix.paidashi.application.beans.register;

import android.os.Looper;

public interface IRegisterBean {

    void fetchCaptcha(Looper looper, IRegisterResponse msg);

    void checkMobileAvailable(String mobile, Looper looper, IRegisterResponse callback);

    void verifyAuthCode(String mobile, String smsAuthCode, Looper looper, IRegisterResponse callback);

    void registerByEmail(String mobile, String password, String email, Looper looper, IRegisterResponse callback);

    void registerAccount(String mobile, String captcha, String password, String authCode, Looper looper, IRegisterResponse callback);

    void requestSmsCode(String captcha, Looper looper, IRegisterResponse callback);

}
