package com.privetix.system.event;

public class LoginFailEvent {
    private Throwable cause;
    private String errorCode;
    private String message;

    public String getMessage() {
        return message;
    }

    public LoginFailEvent(Throwable cause, String errorCode, String message) {
        this.cause = cause;
        this.errorCode = errorCode;
        this.message = message;
    }
}
