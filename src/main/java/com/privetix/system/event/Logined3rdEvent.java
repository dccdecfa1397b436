/*
 * Carries the login type of a completed login, read through getLoginType.
 */
package com.privetix.system.event;

public class Logined3rdEvent {
    private int loginType;

    public int getLoginType() {
        return loginType;
    }

    public Logined3rdEvent(int loginType) {

        this.loginType = loginType;
    }
}
