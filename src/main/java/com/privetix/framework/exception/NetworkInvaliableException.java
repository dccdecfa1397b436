/*
 * Checked exception, so callers must catch or declare it; it may carry a detail message.
 */
package com.privetix.framework.exception;

public class NetworkInvaliableException extends Exception {
    public NetworkInvaliableException() {
    }

    public NetworkInvaliableException(String detailMessage) {
        super(detailMessage);
    }
}
