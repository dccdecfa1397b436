/*
 * Contract for a third-party access token that carries an expiry time.
 */
package com.privetix.system.beans.account3rd;

public interface IAccount3rd {
    boolean isLoggedIn();

    String getToken();

    void saveToken(String accessToken, long expireTime);

    void clearToken();
}
