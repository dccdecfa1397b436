/*
 * An unchecked exception that carries only a detail message, so callers need not declare it.
 */
package com.privetix.paidashi.conv.exception;

public class ConvException extends RuntimeException {
    public ConvException(String detailMessage) {
        super(detailMessage);
    }
}
