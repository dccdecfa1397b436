/*
 * Account contract filled by one setAccountInfo call and read back through its open id, access
 * token and email getters.
 */
package com.privetix.system.beans.account;

public interface IGoplayAccount {
    String getOpenId();

    String getAccessToken();

    String getEmail();

    void setAccountInfo(String openId, String nickname, String email, String token);
}
