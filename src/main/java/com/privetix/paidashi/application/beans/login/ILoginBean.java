package com.privetix.paidashi.application.beans.login;

import android.os.Looper;

public interface ILoginBean {

    /**
     * 使用账号登录
     *
     * @param account  登录的账号
     * @param password 登录的密码
     * @param response 登录的反馈
     */
    void login(String account, String password, Looper looper, final ILoginResponse response);

    /**
     * 获取qq的第2,和第三方登录
     *
     * @param response 登录的反馈
     */
    void loginByQqTypeTwo(String openId, String token, Looper looper, final ILoginResponse response);

    void loginByQqTypeThree(String openId, String token, Looper looper, final ILoginResponse response);
}
