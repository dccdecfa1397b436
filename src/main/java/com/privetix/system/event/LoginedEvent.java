package com.privetix.system.event;

public class LoginedEvent {
    /**
     * True while the account still has to change its password.
     */
    private boolean modifiedPwd;

    public LoginedEvent(boolean modifiedPwd) {
        this.modifiedPwd = modifiedPwd;
    }
}
