/*
 * Holds one account's identity and access token in memory. setAccountInfo replaces every field in
 * one call, and each getter returns null until that call has run.
 */
package com.privetix.system.beans.account.impl;

import com.privetix.system.beans.account.IGoplayAccount;

public class GoplayAccount implements IGoplayAccount {
    // true表示已登录，false表示未登录
    private boolean loggedIn = false;
    // open id
    private String openId = null;
    // 用户昵称
    private String nickname = null;
    private String accessToken = null;
    private String refreshToken = null;
    // email
    private String email = null;

    @Override
    public String getOpenId() {
        return openId;
    }

    @Override
    public String getAccessToken() {
        return accessToken;
    }

    @Override
    public String getEmail() {
        return email;
    }

    /**
     * Final, so subclasses cannot change it. It marks the account logged in and resets
     * refreshToken to null, so no value from an earlier login is kept.
     */
    @Override
    public final void setAccountInfo(String openId, String nickname, String email, String accessToken) {
        this.openId = openId;
        this.nickname = nickname;
        this.email = email;
        this.loggedIn = true;
        this.accessToken = accessToken;
        this.refreshToken = null;
    }

}
