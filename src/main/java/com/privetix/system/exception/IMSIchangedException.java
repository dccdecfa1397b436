/*
 * Checked exception, so any method that throws it must declare it or catch it.
 */
package com.privetix.system.exception;

public class IMSIchangedException extends Exception {
    public IMSIchangedException() {
        super();
    }
    public IMSIchangedException(String detailMessage) {
        super(detailMessage);
    }
}
