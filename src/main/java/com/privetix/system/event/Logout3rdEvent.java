/*
 * Carries the logout type, set at construction and read through getLogoutType.
 */
package com.privetix.system.event;

public class Logout3rdEvent {
    private int logoutType;

    public int getLogoutType() {
        return logoutType;
    }

    public Logout3rdEvent(int logoutType) {
        this.logoutType = logoutType;
    }
}
