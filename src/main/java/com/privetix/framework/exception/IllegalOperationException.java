/*
 * Unchecked exception for rejecting an operation; it may carry a detail message or none.
 */
package com.privetix.framework.exception;

/**
 * 非法操作异常
 */
public class IllegalOperationException extends RuntimeException {
    public IllegalOperationException() {
    }

    public IllegalOperationException(String detailMessage) {
        super(detailMessage);
    }
}
