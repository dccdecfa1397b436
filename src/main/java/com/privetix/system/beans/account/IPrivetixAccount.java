package com.privetix.system.beans.account;

public interface IPrivetixAccount {
    /**
     * PrivetixAccount overwrites every field from this single call and marks itself logged in.
     */
    void setAccountInfo(String userId, String username, String img, String token, int type);
}
