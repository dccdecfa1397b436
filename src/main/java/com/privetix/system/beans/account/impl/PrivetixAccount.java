/*
 * Holds one account's identity, access token and integer type in memory, all replaced together by
 * setAccountInfo. Until the first call, type is 0 and the other fields are null or false.
 */
package com.privetix.system.beans.account.impl;

import com.privetix.system.beans.account.IPrivetixAccount;

public class PrivetixAccount implements IPrivetixAccount {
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

    private int type;

    /**
     * Final, so subclasses cannot change it. refreshToken is always cleared to null and is never
     * taken from the caller.
     */
    @Override
    public final void setAccountInfo(String openId, String nickname, String email, String accessToken, int type) {
        this.openId = openId;
        this.nickname = nickname;
        this.email = email;
        this.loggedIn = true;
        this.accessToken = accessToken;
        this.refreshToken = null;
        this.type = type;
    }

}
