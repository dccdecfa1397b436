/*
 * Read access to a user's login state, name, token and user id.
 */
package com.privetix.system.beans.account;

public interface IAccount {
    boolean isLoggedIn();

    String getUsername();

    String getToken();

    String getUserId();
}
