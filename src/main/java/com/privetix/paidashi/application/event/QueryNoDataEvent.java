/*
 * Request holding only a type key, with no payload or fields.
 */
package com.privetix.paidashi.application.event;

import com.privetix.framework.mvc.core.AbsRequest;

public class QueryNoDataEvent extends AbsRequest {


    public QueryNoDataEvent(String type) {
        super(type);
    }
}
