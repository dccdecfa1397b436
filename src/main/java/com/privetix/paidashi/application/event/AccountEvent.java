/*
 * Account request adding no fields; each constructor hands its type and payload straight to the
 * base request.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class AccountEvent extends AbsRequest {
    public AccountEvent() {
        super();
    }
    public AccountEvent(String type) {
        super(type);
    }
    public AccountEvent(String type, Object data) {
        super(type, data);
    }
}
