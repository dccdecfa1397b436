/*
 * Holds the error code, cause, message and description of a failed login, all set once in the
 * constructor.
 */
package com.privetix.system.event;

public class LoginFail3rdEvent {
    private int errorCode;
    private Throwable cause;
    private String message;
    private String description;

    public LoginFail3rdEvent(int errorCode,Throwable cause,String message,String description){
        this.errorCode = errorCode;
        this.cause = cause;
        this.message = message;
        this.description = description;
    }
}
